/*
 * A function object that turns a status pair into a toast, with first as the message text and
 * second as the length.
 */
package com.jallevio.client.ui.viewfragments

import android.content.Context
import app.common.AppUtils

internal class ShowMessage(private val context: Context): (Pair<String, Int>)->Unit{
    private fun showMessage(status: Pair<String, Int>){
        AppUtils.postToast(
            context = context,
            msg = status.first,
            length = status.second
        )
    }
    override fun invoke(p1: Pair<String, Int>) {
        showMessage(p1)
    }

}
