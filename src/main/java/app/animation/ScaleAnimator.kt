/*
 * Animates a Positionable's rate linearly from its current value to a fitted size over duration
 * milliseconds. Each update either starts a new animation once the previous one has ended, or
 * interpolates inside the running one.
 */
package app.animation

import com.jallevio.client.game.GameView

class ScaleAnimator(private val scalable: Positionable) {
    private var lastFrameTime = 0
    private var scaleRate = 0f
    private var targetScale = 1f
    private var currentScale = 1f
    private var stopTime = -1

    var duration: Float = GameView.tickDelay.toFloat()
    var enabled = false

    val baseSize: Float
        get() = scalable.rate

    private val scalableWidth: Int
        get() = scalable.start

    private val scalableHeight: Int
        get() = scalable.end

    /**
     * Target is the rate times the smaller of offset/width and duration/height, capped at 1; any
     * non-positive size or rate gives 1.
     */
    private fun computeScale(): Float {
        if (!(scalableWidth > 0) || !(scalableHeight > 0) || !(baseSize > 0)) {
            return 1f
        }

        val xRatio = scalable.offset.toFloat() / scalableWidth
        val yRatio = scalable.duration.toFloat() / scalableHeight
        val scale = if (xRatio <= yRatio) {
            baseSize * xRatio
        } else {
            baseSize * yRatio
        }

        return if (scale < 1f) scale else 1f
    }

    fun update(frameTime: Int) {
        if (frameTime > stopTime) {
            // When disabled, a rate changed from outside is put back to the last computed scale.
            if (baseSize != currentScale && !enabled) setScale(currentScale)

            val newScale = computeScale()
            if (newScale == baseSize) return

            currentScale = newScale
            targetScale = baseSize
            // targetScale holds the starting rate; e.g. from 0.5 toward 1 over 400 ms, after 200
            // ms the rate is 0.5 + 0.0005 × 200 × 2.5 = 0.75, and at 400 ms it reaches 1.
            scaleRate = -(baseSize - currentScale) / 1000f
            lastFrameTime = frameTime
            stopTime = frameTime + duration.toInt()
        } else {
            val deltaTime = (frameTime - lastFrameTime.toFloat()).let {
                when {
                    it > duration -> duration
                    it < 0 -> 0f
                    else -> it
                }
            }

            val newScale = targetScale + scaleRate * deltaTime * (1f / (duration / 1000f))
            if (newScale > 0) setScale(newScale)
        }
    }

    fun setScale(scale: Float) {
        scalable.rate = scale
        // A zero scale clears stopTime so the next update starts a fresh animation straight away.
        if (scale == 0f) stopTime = -1
    }
}
