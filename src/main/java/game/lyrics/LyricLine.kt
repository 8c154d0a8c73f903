/*
 * Draws one lyric row's text over a rounded background box and colours it with a two-colour
 * horizontal gradient whose split point follows the row's offset for the playback position. draw
 * reads the row's node, alpha, size and position on every call, so changes to the frame show up on
 * the next frame.
 */
package game.lyrics

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import app.lyrics.LyricLineFrame
import kotlin.math.floor

class LyricLine(
    private val lineFrame: LyricLineFrame,
    font: Typeface,
    fillColor: Int,
    maskColor: Int,
    private var fillLimit: Int,
) {
    private var shaderOffset: Int = 0
    private val paint = Paint()

    init {
        paint.textSize = lineFrame.textSize
        paint.typeface = font
        paint.isAntiAlias = true
        paint.textAlign = Paint.Align.CENTER
        paint.hinting = Paint.HINTING_ON

        // The gradient runs from x=0 to x=1 with CLAMP, so once it is translated by the offset,
        // text left of the offset takes maskColor and text right of it takes fillColor.
        paint.shader = LinearGradient(
            0F,
            0F,
            1F,
            0F,
            maskColor,
            fillColor,
            Shader.TileMode.CLAMP
        )
    }

    private fun updateShaderOffset(offset: Int) {
        // The split only moves forward or back to zero: from 120, a request for 80 is ignored, but
        // 0 resets it.
        if (offset == 0 || offset > shaderOffset) {
            val matrix = Matrix()
            matrix.postTranslate(offset.toFloat(), 0f)
            paint.shader.setLocalMatrix(matrix)
            shaderOffset = offset
        }
    }

    fun draw(position: Int, canvas: Canvas, backgroundPaint: Paint) {
        val lineLayout = (lineFrame.node ?: return).value
        // Alpha tracks progress until it reaches alphaLimit, and full progress always uses
        // alphaLimit: with a limit of 0.6, progress 0.4 gives 102 and 0.9 gives 153.
        paint.alpha = if (lineFrame.progress == 1f) {
            floor(lineFrame.alphaLimit * 255F).toInt()
        } else if (lineFrame.progress < lineFrame.alphaLimit) {
            floor(lineFrame.progress * 255F).toInt()
        } else {
            floor(lineFrame.alphaLimit * 255F).toInt()
        }

        paint.textSize = lineFrame.textSize
        updateShaderOffset(lineFrame.getOffsetFor(position))
        canvas.drawRoundRect(
            lineFrame.bounds,
            lineFrame.bounds.height() / 6f,
            lineFrame.bounds.height() / 6f,
            backgroundPaint
        )

        canvas.drawText(
            lineLayout.text, 0, lineLayout.text.length, lineFrame.x, lineFrame.y, paint
        )
    }
}
