/*
 * Only track and reset change lastFrame, and readers such as ActivationHandler compare new frames
 * to it.
 */
package app.animation

/**
 * The frame time of the last draw: null before the first draw and after reset.
 */
class FrameTracker {
    var lastFrame: Int? = null
        private set

    fun track(frameTime: Int) {
        lastFrame = frameTime
    }

    fun reset() {
        lastFrame = null
    }
}
