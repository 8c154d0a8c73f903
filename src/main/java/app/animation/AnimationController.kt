/*
 * start records a target and its scale range over a time window. update, called each frame, sets
 * the interpolated scale up to the window's end and then drops the target. reset drops the target
 * without touching its scale.
 */
package app.animation

/**
 * Moves a Scalable's scale from one value to another while the frame time runs from a start to an
 * end time. Starting again with the same values keeps the running animation.
 */
class AnimationController {
    private var target: Scalable? = null
    private var from = 0f
    private var to = 0f
    private var startTime = 0
    private var endTime = 0

    fun start(target: Scalable, from: Float, to: Float, startTime: Int, endTime: Int) {
        if (this.target === target && this.from == from && this.to == to &&
            this.startTime == startTime && this.endTime == endTime) return
        this.target = target
        this.from = from
        this.to = to
        this.startTime = startTime
        this.endTime = endTime
    }

    fun update(frameTime: Int) {
        val scalable = target ?: return
        // A zero-length or inverted window jumps instead of easing: it gives the start value
        // before endTime and the end value from then on.
        val fraction = if (endTime <= startTime) {
            if (frameTime >= endTime) 1f else 0f
        } else {
            ((frameTime - startTime).toFloat() / (endTime - startTime)).coerceIn(0f, 1f)
        }
        // Going from 0 to 1 over 100..300, frame 200 gives 0.5, and frames before 100 are clamped
        // to 0.
        scalable.setScale(from + (to - from) * fraction)
        // Once the end is reached the scale stays where it ended.
        if (fraction >= 1f) target = null
    }

    fun reset() {
        target = null
    }
}
