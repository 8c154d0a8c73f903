/*
 * One shared, stateless provider that answers false on every call.
 */
package com.jallevio.client.ui.viewfragments

internal object AlwaysFalseProvider : () -> Boolean {
    override fun invoke(): Boolean = false
}
