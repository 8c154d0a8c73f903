/*
 * Routes message toasts through AppUtils.postToast with the caller's context, text and duration.
 */
package com.jallevio.client.util

import android.content.Context
import app.common.AppUtils

object MessageUtils {
    /** Shows [message] as a toast for [duration]. */
    fun show(context: Context, message: String, duration: Int) = AppUtils.postToast(context, message, duration)
}
