/*
 * Gives Compose's DrawStyle, Fill and Stroke types these names in the drawing package, with no
 * behavior of their own.
 */
package drawing

// Compose's draw styles (drawscope), as app/span's StrokeStyleSpan names them.
typealias DrawStyle = androidx.compose.ui.graphics.drawscope.DrawStyle
typealias Fill = androidx.compose.ui.graphics.drawscope.Fill
typealias Stroke = androidx.compose.ui.graphics.drawscope.Stroke
