/*
 * Draws the lyric row that is active at a playback position as a scrolling strip, with a faded
 * marker at the current point, and builds one LyricLinePainter per row. drawFrame must be called
 * on every frame with the position. When the row changes, it adds the finished painter's
 * accumulated width to a running total and starts a new painter. It then places the marker from
 * the ticks elapsed since the row began. reset clears the total and the painter, so the next
 * drawFrame rebuilds from scratch.
 */
package game.lyrics

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.util.TypedValue
import app.lyrics.LyricLayout
import app.lyrics.LyricLineFrame

class LyricCursor(
    private val context: Context,
    private val singerFrame: LyricLayout,
    private val left: Int,
    private val top: Int,
    private val frameWidth: Int,
    private val frameHeight: Int,
    private val verticalPadding: Int,
    private val horizontalPadding: Int
) {
    private var lastFrame: LyricLineFrame? = null
    private var segment: LyricLinePainter? = null
    private var accumulatedWidth: Int = 0
    private var currentX: Int = 0

    /**
     * The gradient is vertical: clear at the top and bottom edges and opaque white in the middle,
     * so the marker fades out toward both edges of the frame.
     */
    private val fadePaint = Paint().apply {
        color = 0xFFFFFFFF.toInt()
        shader = LinearGradient(
            0f,
            top.toFloat(),
            0f,
            (top + frameHeight).toFloat(),
            intArrayOf(0x00FFFFFF, 0xFFFFFFFF.toInt(), 0x00FFFFFF),
            null,
            Shader.TileMode.CLAMP,
        )
        isAntiAlias = true
    }

    /**
     * This is 5 dp in pixels, for example 10 px at a density of 2; the marker rectangle keeps this
     * width when it moves.
     */
    private var edgeWidth =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            5f,
            context.resources.displayMetrics
        ).toInt()


    private var clipRect: Rect

    val totalWidth: Int
        get() = accumulatedWidth + (segment?.accumulated ?: 0)

    init {
        clipRect = Rect(
            left - edgeWidth,
            top,
            left,
            top + frameHeight
        )
    }

    fun reset() {
        accumulatedWidth = 0
        lastFrame = null
        segment = null
    }

    fun drawFrame(position: Int, countdown: Int?, canvas: Canvas) {
        val frame = singerFrame.findActiveRow(position)

        // The running total grows only when the row changes, so totalWidth counts each finished
        // painter once, plus the current one.
        if (frame != lastFrame) {
            if (frame != null) {
                accumulatedWidth += (segment?.accumulated ?: 0)
                segment = LyricLinePainter(
                    context,
                    left,
                    top + verticalPadding,
                    frameWidth,
                    frameHeight - verticalPadding * 2,
                    frame,
                    horizontalPadding,
                    singerFrame.singer.maxPitch,
                    singerFrame.singer.minPitch
                )
            } else {
                accumulatedWidth += (segment?.accumulated ?: 0)
                segment = null
            }
            lastFrame = frame
        }

        segment?.let {
            val offsetTicks = position - it.getStartTick()
            // Example: position 1200, a row start of 1000 and a scale of 0.5 give currentX = left
            // + 100.
            currentX = left + (offsetTicks * it.getHorizontalScale()).toInt()

            it.draw(canvas, position, countdown, currentX)

            // offsetTo keeps the width, so the marker spans from currentX to currentX plus
            // edgeWidth.
            clipRect.offsetTo(currentX, top)
            canvas.drawRect(clipRect, fadePaint)
        }
    }
}
