/*
 * Stateless singleton callback whose invoke does nothing, usable wherever a no-argument action is
 * needed.
 */
package com.jallevio.client.ui.viewfragments

object EmptyAction: () -> Unit {
    override fun invoke() {
    }
}
