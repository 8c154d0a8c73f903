/*
 * Shows a toast for each pair it receives, passing the first element as the text and the second as
 * the length to AppUtils.postToast.
 */
package com.jallevio.client.ui.viewfragments

import android.content.Context
import app.common.AppUtils

class ToastMessageHandler(private val context: Context) : (Pair<String, Int>) -> Unit {

    fun showToastFromPair(t: Pair<String, Int>) {
        AppUtils.postToast(context, t.first, t.second)
    }

    override fun invoke(p1: Pair<String, Int>) {
        showToastFromPair(p1)
    }

}
