/*
 * Draws a numeric countdown before a singer's next lyric line. Each draw call looks for a gap in
 * the singer's lines and, when the next line is a suitable distance ahead, arms a CountdownEvent
 * running from the previous line's end to the next line's start. It then advances the
 * CountdownView and paints its seconds label until the event's end is reached. Every change of
 * event goes through setEvent, which starts or resets the CountdownView in step with activeEvent.
 */
package game.lyrics

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import app.animation.CountdownView
import app.lyrics.LyricLayout
import app.lyrics.findEarliestAfter
import app.lyrics.findLatestStartedBefore
import app.lyrics.findSegmentContaining
import com.jallevio.client.game.GameView
import kotlin.math.floor
import lyrics.LineLayout

class CountdownRenderer(
    private val singerFrame: LyricLayout,
    font: Typeface,
    color: Int,
    size: Int,
    private val yOverride: Int? = null
) {
    private var activeEvent: CountdownEvent? = null
    private val textPainter = CountdownView(singerFrame, font, size)
    private val paint = Paint()

    init {
        paint.setTypeface(font)
        paint.setColor(color)
        paint.setAntiAlias(true)
        paint.setTextAlign(Paint.Align.CENTER)
        paint.setHinting(1)
    }

    private fun setEvent(event: CountdownEvent?) {
        activeEvent = event
        if (event != null) {
            textPainter.start(event.start, event.end)
        } else {
            textPainter.reset()
        }
    }

    val isActive: Boolean
        get() = activeEvent != null

    fun clear() {
        setEvent(null)
    }

    fun start(start: Int, end: Int) {
        setEvent(CountdownEvent(start, end))
    }

    fun draw(frameIndex: Int, canvas: Canvas) {
        val lineToCount = singerFrame.singer
        // A countdown is armed only when no segment of the singer's lines is found at frameIndex;
        // if there is no earlier line, the previous end counts as 0.
        if (findSegmentContaining(lineToCount, frameIndex) == null) {
            val nextStart = findEarliestAfter(lineToCount, frameIndex)
                ?.value
                ?.let { it as LineLayout }
                ?.startBeat

            val nextBeforeCurrent = findLatestStartedBefore(lineToCount, frameIndex)
                ?.value
                ?.let { it as LineLayout }
                ?.endBeat ?: 0

            if (nextStart != null && nextBeforeCurrent < frameIndex) {
                val delta = nextStart - frameIndex
                // Example: previous end 100, next start 400 and frameIndex 150 give delta 250,
                // which arms an event (100, 400) only if 250 lies within the short and long
                // delays, both inclusive.
                if (delta >= GameView.getShortDelay() && delta <= GameView.getLongDelay()) {
                    val current = activeEvent
                    // Re-arming only when the end differs keeps the same gap from restarting the
                    // animation on every frame.
                    if (current == null || current.end != nextStart) {
                        setEvent(CountdownEvent(nextBeforeCurrent, nextStart))
                    }
                }
            }
        }

        val active = activeEvent ?: return
        textPainter.update(frameIndex)

        if (frameIndex >= active.start && frameIndex < active.end) {
            paint.setAlpha(floor(textPainter.opacity * 255.0f).toInt())
            paint.setTextSize(textPainter.baseSize.toFloat())
            // toInt drops any fraction, so 2.7 shows as 2; nothing is drawn while secondsRemaining
            // is null.
            val label = textPainter.secondsRemaining?.let { value ->
                value.toInt().toString()
            }
            if (label != null) {
                val yPos = (yOverride ?: singerFrame.getTop()).toFloat()
                // With CENTER alignment, this x is the label's horizontal middle.
                val xPos = singerFrame.getLeft().toFloat()
                canvas.drawText(label, xPos, yPos, paint)
            }
        }

        if (frameIndex >= active.end) {
            setEvent(null)
        }
    }

    data class CountdownEvent(
        val start: Int,
        val end: Int
    )
}
