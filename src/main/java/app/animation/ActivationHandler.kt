/*
 * Called on each draw with the singers' layouts and their active flags before and now, plus an
 * optional prediction. It decides whether to lay out again, then gives each shown layout a
 * vertical position and a size. It only reads the shared FrameTracker's last frame and never
 * updates it.
 */
package app.animation

import app.lyrics.LyricLayout

/**
 * Shares the lyric area (height tall from top) among the singers shown: the active ones and those
 * predicted to start soon. Each gets an equal band, one under the other in list order, less padding
 * above and below; the layouts' scalers then fit their text to the band.
 */
class ActivationHandler(
    width: Int,
    private val height: Int,
    private val padding: Int,
    private val top: Int,
    private val frameTracker: FrameTracker
) {
    fun handle(
        beatOrFrame: Int,
        lastSingerStates: List<Pair<LyricLayout, Boolean>>,
        currentSingerStates: List<Pair<LyricLayout, Boolean>>,
        prediction: ActivationPredictor.Prediction?
    ) {
        // The first draw, a draw after reset or a jump back lays out again even without a change.
        val lastFrame = frameTracker.lastFrame
        val restarted = lastFrame == null || beatOrFrame < lastFrame
        // With no prediction, no restart and the same active flags in the same order, the layout
        // is left as it is.
        if (prediction == null && !restarted &&
            lastSingerStates.map { it.second } == currentSingerStates.map { it.second }) return
        val incoming = prediction?.singersPredictedToActivate?.map { it.first } ?: emptyList()
        val shown = currentSingerStates.filter { it.second || it.first in incoming }.map { it.first }
        // Returning here also keeps the division below from ever seeing a zero count.
        if (shown.isEmpty()) return
        // A prediction can ask for more bands than are shown, which leaves room below. With height
        // 600, top 100, two layouts shown and three predicted, each band is 200 tall and the
        // midpoints are 200 and 400.
        val count = maxOf(shown.size, prediction?.predictedActiveStateCount ?: 0)
        val band = height / count
        shown.forEachIndexed { index, layout ->
            layout.setTop(top + band * index + band / 2)
            layout.setOffset(band - padding * 2)
        }
    }
}
