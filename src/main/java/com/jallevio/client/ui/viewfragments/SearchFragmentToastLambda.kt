/*
 * Callback that passes a pair's string and integer, in that order, to AppUtils.postToast together
 * with the context given at construction.
 */
package com.jallevio.client.ui.viewfragments

import android.content.Context
import app.common.AppUtils

class SearchFragmentToastLambda(
    private val context: Context,
) : Function1<Pair<String, Int>, Unit> {

    fun showToast(it: Pair<String, Int>) {
        AppUtils.postToast(context, it.first, it.second)
    }

    override fun invoke(p1: Pair<String, Int>) {
        showToast(p1)
    }
}
