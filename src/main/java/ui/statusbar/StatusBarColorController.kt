/*
 * Applies a status bar colour and icon style to a window through its WindowCompat insets
 * controller; with no window, both calls do nothing.
 */
package ui.statusbar

import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import graphics.Color
import graphics.toArgb

class StatusBarColorController(
    private val view: View,
    private val window: Window?
) : StatusBarHandler {
    private val controller = window?.let { WindowCompat.getInsetsController(it, view) }

    override fun setLightStatusBars(light: Boolean) {
        controller?.d(light)
    }

    override fun setStatusBarColor(
        rgb: Color,
        useDarkIcons: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        setLightStatusBars(useDarkIcons)

        if (window != null) {
            // The colour goes through transformColorForLightContent only when dark icons are
            // requested and the controller's b() does not return true, which includes having no
            // controller.
            val finalColor = if (useDarkIcons && controller?.b() != true) {
                transformColorForLightContent(rgb)
            } else {
                rgb
            }

            window.statusBarColor = finalColor.toArgb()
        }
    }
}
