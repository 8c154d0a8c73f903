/*
 * Singleton no-argument callback whose invoke has an empty body, so calling it changes nothing.
 */
package com.jallevio.client.ui.viewfragments

object NoOpAction: () -> Unit {
    override fun invoke() {
    }
}
