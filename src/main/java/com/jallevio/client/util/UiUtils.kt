/*
 * Forwards dp conversion and genre-name formatting to AppUtils without changing the arguments or
 * results.
 */
package com.jallevio.client.util

import android.content.Context
import app.common.AppUtils

/** The screen helpers of AppUtils under the names the version screens call. */
object UiUtils {
    fun dpToPx(context: Context, dp: Int) = AppUtils.dpToPx(context, dp)

    fun formatName(name: String) = AppUtils.getGenreName(name)
}
