/*
 * Boolean callback that ignores every value it receives, for callers that require a handler.
 */
package com.jallevio.client.ui.viewfragments

object SearchFragmentNoopBooleanHandler : Function1<Boolean, Unit> {
    fun onBooleanChanged(it: Boolean) {
        // Do nothing
    }

    override fun invoke(p1: Boolean) {
        onBooleanChanged(p1)
    }
}
