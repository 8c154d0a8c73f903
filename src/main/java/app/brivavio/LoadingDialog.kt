/*
 * Shown and dismissed by its owner; it builds all of its content once, at construction.
 */
package app.brivavio

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar

/** A progress indicator over the screen that the user can't dismiss; the screen closes it. */
class LoadingDialog(context: Context) : Dialog(context) {
    init {
        setCancelable(false)
        setContentView(ProgressBar(context))
        // The window can be null, and then the background is left as it is; otherwise only the
        // spinner is visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
