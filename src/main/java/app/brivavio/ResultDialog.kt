/*
 * Holds its content and builds a fresh AlertDialog on every show, so the same instance can be
 * shown more than once.
 */
package app.brivavio

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog

/** The outcome of a purchase: an icon, a title and a line under it, closed with OK. */
class ResultDialog(
    private val context: Context,
    @DrawableRes private val icon: Int,
    private val title: String,
    private val subtitle: String
) {
    fun show() {
        // The null listener leaves OK with the dialog's default dismiss.
        AlertDialog.Builder(context)
            .setIcon(icon)
            .setTitle(title)
            .setMessage(subtitle)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
