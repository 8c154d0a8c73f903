/*
 * A status-bar contract, plus two extensions that set and read WindowInsetsControllerCompat's
 * light-status-bars flag under the names d and b.
 */
package ui.statusbar

import androidx.core.view.WindowInsetsControllerCompat
import graphics.Color

/** Colours the status bar and picks light or dark icons on it. */
interface StatusBarHandler {
    fun setLightStatusBars(light: Boolean)

    /**
     * The last parameter is a function from Color to Color, so the caller decides how rgb is
     * changed for light content.
     */
    fun setStatusBarColor(rgb: Color, useDarkIcons: Boolean, transformColorForLightContent: (Color) -> Color)
}

// WindowInsetsControllerCompat's light-status-bar flag under its shrunk names.
fun WindowInsetsControllerCompat.d(light: Boolean) { isAppearanceLightStatusBars = light }
/**
 * Reads the flag that d sets; true means the bar is drawn light, with dark icons.
 */
fun WindowInsetsControllerCompat.b() = isAppearanceLightStatusBars
