/*
 * Shows a whole-second countdown digit for a lyric row, fading each digit in and out within its
 * second and letting a ScaleAnimator grow it from zero whenever the digit changes. start builds a
 * TimerAnimation for a time span, and update, called every frame, derives the remaining seconds
 * and opacity from it and resets once the end has passed. The view exposes its rate, text-based
 * width and height, row index and row duration to the ScaleAnimator, which writes the rate back
 * and so drives scaledSize.
 */
package app.animation

import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import app.lyrics.LyricLayout
import kotlin.math.ceil
import kotlin.math.floor

class CountdownView(
    private val singerFrame: LyricLayout,
    font: Typeface,
    val baseSize: Int
) : Positionable, Scalable {
    private var timer: TimerAnimation? = null
    private val scaler = ScaleAnimator(this)

    private val paint: Paint = Paint().apply {
        typeface = font
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        textSize = singerFrame.getTextSize()
    }

    private var rate: Float = 0f
    override fun getRate() = rate
    override fun setRate(rate: Float) { this.rate = rate }
    /**
     * Width and height reported to the scaler shrink with the rate, so at rate 0 both are 0 and
     * the scaler's computeScale falls back to 1.
     */
    override fun getStart(): Int =
        floor(textWidth.toFloat() * rate).toInt()
    override fun getEnd(): Int =
        floor(textHeight.toFloat() * rate).toInt()
    override fun getDuration(): Int =
        singerFrame.getDuration()
    override fun getOffset(): Int =
        singerFrame.getRowIndex()

    var secondsRemaining: Int? = null
        private set

    var opacity: Float = 0f
        private set

    /**
     * This only sets opacity; size changes go through scaler.setScale, which writes rate.
     */
    override fun setScale(alpha: Float) {
        opacity = alpha
    }

    init {
        scaler.duration = 400.0f
        scaler.enabled = true
    }

    fun update(frameTime: Int) {
        timer?.let {
            if (frameTime > it.animationEndTime) {
                reset()
                return
            }

            // Nothing is shown during the leading fractional part of the span, so the remaining
            // whole seconds line up with second boundaries.
            if (frameTime <= it.animationStartTime + it.skippedTime) return

            val seconds = ceil((it.animationEndTime - frameTime) / 1000.0f).toInt()

            if (seconds > 0) {
                // A digit below the last one shown starts over at opacity 0 and rate 0, and the
                // scaler then grows it back from 0 over its 400 ms.
                if (seconds <= it.nextSecond) {
                    setScale(0.0f)
                    secondsRemaining = seconds

                    scaler.setScale(0f)
                }

                it.nextSecond = seconds - 1

                // whento is the fraction of the current second still remaining; e.g. end 5000 and
                // frame 2300 give seconds 3, whento 0.7, alpha 0.3 and opacity 0.75 during the
                // fade-in stage.
                val whento = (it.animationEndTime / 1000.0f) + 1 - seconds - (frameTime / 1000f)
                val alpha = 1 - whento
                when {
                    alpha <= .4 -> {
                        setScale(alpha * 2.5f)
                    }
                    alpha <= .8 -> {
                        setScale(1f)
                    }
                    else -> {
                        setScale(whento * 5f)
                    }
                }
            } else {
                setScale(0.0f)
                scaler.setScale(0.0f)
                secondsRemaining = null
            }

            scaler.update(frameTime)
        }
    }

    val scaledSize: Float
        get() = baseSize * rate

    val textHeight: Int
        get() {
            val bounds = Rect()
            // Measured over all digits so the height stays the same when the digit changes.
            paint.getTextBounds("0123456789", 0, 10, bounds)
            return bounds.height()
        }

    val textWidth: Int
        get() {
            val text = secondsRemaining.toString()
            val bounds = Rect()
            paint.getTextBounds(text, 0, text.length, bounds)
            return bounds.width()
        }

    fun reset() {
        timer = null
        scaler.setScale(0f)

        secondsRemaining = null

        setScale(0f)
    }

    /**
     * Calling again with the same span does nothing; e.g. start 0 and end 3500 give 3 seconds
     * shown, 500 skipped, and nextSecond 2 so the first update does not restart digit 3.
     */
    fun start(animationStartTime: Int, animationEndTime: Int) {
        if (timer == null || timer!!.animationStartTime != animationStartTime || timer!!.animationEndTime != animationEndTime) {
            reset()

            val animationLength = animationEndTime - animationStartTime
            val animationLengthSeconds = floor(animationLength / 1000.0f).toInt()
            val skippedTime = animationLength - (animationLengthSeconds * 1000)

            timer = TimerAnimation(
                animationStartTime,
                animationEndTime,
                animationLengthSeconds - 1,
                skippedTime
            )
            secondsRemaining = animationLengthSeconds
        }
    }

    data class TimerAnimation(
        val animationStartTime: Int,
        val animationEndTime: Int,
        var nextSecond: Int,
        val skippedTime: Int
    )
}
