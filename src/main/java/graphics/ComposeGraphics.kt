/*
 * Gives Compose's colour and stroke-end types shorter local names, plus an ARGB conversion that
 * forwards to Compose's own.
 */
package graphics

import androidx.compose.ui.graphics.toArgb as composeToArgb

// Compose ui-graphics' colour and stroke ends, as app/span and ui/statusbar name them.
typealias Color = androidx.compose.ui.graphics.Color
typealias StrokeCap = androidx.compose.ui.graphics.StrokeCap
typealias StrokeJoin = androidx.compose.ui.graphics.StrokeJoin

fun Color.toArgb(): Int = composeToArgb()
