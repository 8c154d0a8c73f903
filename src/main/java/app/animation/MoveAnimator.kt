/*
 * startMove records a window, update runs each frame and sets position and scale from that window,
 * and reset returns everything to the idle state.
 */
package app.animation

/**
 * Moves a position from start to target while the frame time runs from a start to an end time,
 * after an optional delay; scale is 1 while it moves and 0 otherwise. Starting again with the same
 * values keeps the running move.
 */
class MoveAnimator {
    var start = 0f
        private set
    var target = 0f
        private set
    var position = 0f
        private set
    private var scale = 0f
    private var delay = 0
    private var startTime = 0
    private var endTime = -1

    fun startMove(delay: Int, start: Int, target: Int, startTime: Int, endTime: Int) {
        if (this.delay == delay && this.start == start.toFloat() && this.target == target.toFloat() &&
            this.startTime == startTime && this.endTime == endTime) return
        this.delay = delay
        this.start = start.toFloat()
        this.target = target.toFloat()
        this.position = start.toFloat()
        this.startTime = startTime
        this.endTime = endTime
    }

    fun update(frameTime: Int) {
        val begin = startTime + delay
        // Before the delayed start, after the end, or when the delay pushes the start past the
        // end, the move is hidden and position keeps its last value.
        if (endTime < begin || frameTime < begin || frameTime > endTime) {
            scale = 0f
            return
        }
        // With delay 100, start 0, target 200 and a window of 1000..1500, moving begins at 1100;
        // frame 1300 gives a fraction of 0.5 and a position of 100.
        val fraction = if (endTime == begin) 1f else (frameTime - begin).toFloat() / (endTime - begin)
        position = start + (target - start) * fraction
        scale = 1f
    }

    fun getScale(): Float = scale

    fun reset() {
        start = 0f
        target = 0f
        position = 0f
        scale = 0f
        delay = 0
        startTime = 0
        // With endTime at -1, update keeps the move hidden until startMove sets a window.
        endTime = -1
    }
}
