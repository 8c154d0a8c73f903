/*
 * A text span that makes the paint draw glyphs either filled or outlined, as a DrawStyle says. For
 * a Stroke, it copies the width, miter, join and cap into the TextPaint's stroke settings.
 */
package app.span

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

import graphics.StrokeCap
import graphics.StrokeJoin

import drawing.DrawStyle
import drawing.Fill
import drawing.Stroke

class StrokeStyleSpan(private val drawStyle: DrawStyle) : CharacterStyle(), UpdateAppearance {

    /**
     * Any cap besides the three listed maps to BUTT.
     */
    private fun StrokeCap.toPaintCap(): Paint.Cap {
        return when (this) {
            StrokeCap.Butt -> Paint.Cap.BUTT
            StrokeCap.Round -> Paint.Cap.ROUND
            StrokeCap.Square -> Paint.Cap.SQUARE
            else -> Paint.Cap.BUTT
        }
    }

    /**
     * Any join besides the three listed maps to MITER.
     */
    private fun StrokeJoin.toPaintJoin(): Paint.Join {
        return when (this) {
            StrokeJoin.Miter -> Paint.Join.MITER
            StrokeJoin.Round -> Paint.Join.ROUND
            StrokeJoin.Bevel -> Paint.Join.BEVEL
            else -> Paint.Join.MITER
        }
    }

    /**
     * A null paint is skipped, and a DrawStyle that is neither Fill nor Stroke leaves the paint
     * unchanged.
     */
    override fun updateDrawState(tp: TextPaint?) {
        tp?.run {
            when (drawStyle) {
                is Fill -> style = Paint.Style.FILL
                is Stroke -> {
                    style = Paint.Style.STROKE
                    strokeWidth = drawStyle.width
                    // strokeMiter limits how far sharp corners extend, and it only matters when
                    // the join is MITER.
                    strokeMiter = drawStyle.miter
                    strokeJoin = drawStyle.join.toPaintJoin()
                    strokeCap = drawStyle.cap.toPaintCap()
                    // Clears any path effect already on the paint, so the outline is drawn as a
                    // plain continuous line.
                    pathEffect = null
                }
            }
        }
    }
}
