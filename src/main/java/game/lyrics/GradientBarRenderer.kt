/*
 * Paints a rounded, gradient-filled bar over the singer's active row when its line follows a long
 * enough pause. A MoveAnimator holds the bar's start, moving position, target and scale. Each draw
 * restarts or resets the animator from the active line, builds the rectangle and shader from its
 * values, then updates it to frameIndex and takes the alpha from its scale.
 */
package game.lyrics

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import app.animation.MoveAnimator
import app.lyrics.LyricLayout
import com.jallevio.client.game.GameView
import kotlin.math.floor
import lyrics.LineLayout

class GradientBarRenderer(
    private val singerFrame: LyricLayout,
    private val color: Int
) {
    private val paint = Paint()
    private val gradientState = MoveAnimator()

    init {
        paint.setAntiAlias(true)
        paint.setHinting(1)
    }

    fun reset() {
        gradientState.reset()
    }

    fun draw(frameIndex: Int, canvas: Canvas) {
        val rect: RectF?
        val frame = singerFrame.findActiveRow(frameIndex)

        if (frame != null) {
            val node = frame.layoutNode
            if (node != null) {
                // With no previous line, the pause is measured from 0, so a first line starting at
                // beat 300 gets a bar whenever the medium delay is at most 300.
                val previousEnd = node.previous?.value?.let { prev -> (prev as LineLayout).endBeat } ?: 0
                val current = node.value as LineLayout
                val start = current.startBeat
                val end = current.endBeat
                if (start - previousEnd >= GameView.getMediumDelay()) {
                    gradientState.startMove(
                        0,
                        floor(frame.rect.left).toInt(),
                        frame.rowPosition,
                        start,
                        end
                    )
                } else {
                    gradientState.reset()
                }
            } else {
                gradientState.reset()
            }
            // The bar spans the row's full height and runs from the animator's start to its
            // current position.
            rect = RectF(
                gradientState.start,
                frame.rect.top,
                gradientState.position,
                frame.rect.bottom
            )
            // Colour 0 is fully transparent, so the fill fades in from start towards target and
            // mirrors beyond it.
            paint.setShader(
                LinearGradient(
                    gradientState.start,
                    0.0f,
                    gradientState.target,
                    0.0f,
                    0,
                    color,
                    Shader.TileMode.MIRROR
                )
            )
        } else {
            rect = null
        }

        gradientState.update(frameIndex)
        paint.setAlpha(floor(gradientState.getScale() * 255).toInt())

        if (rect != null) {
            // The corners curve by a sixth of the bar height, for example 6 px on a 36 px bar.
            val cornerRadius = rect.height() / 6.0f
            val cornerRadiusY = rect.height() / 6.0f
            canvas.drawRoundRect(rect, cornerRadius, cornerRadiusY, paint)
        }
    }
}
