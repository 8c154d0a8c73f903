/*
 * Passes the view to the superclass's c, then calls j(true) on it.
 */
package com.jallevio.client.ui.viewfragments

import com.getkeepsafe.taptargetview.c_2

internal class TapTargetSetupListener : c_2.m_2() {
    override fun a(view: c_2?) {
        super.c(view)
        // A null view skips the j call.
        view?.j(true)
    }
}
