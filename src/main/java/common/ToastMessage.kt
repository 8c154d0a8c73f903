/*
 * Forwards to AppUtils.postToast, and both the context and the text may be null.
 */
package common

import android.content.Context
import app.common.AppUtils

/** A toast with the given text and length. */
object ToastMessage {
    fun show(context: Context?, text: String?, length: Int) = AppUtils.postToast(context, text, length)
}
