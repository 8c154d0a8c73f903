/*
 * Draws the lyric area each frame and drives activation and outro handling for its singer frames.
 * draw refreshes every frame's highlight and starts or continues the outro when no frame is
 * active. It then builds the new active flags, asks ActivationPredictor for a prediction, and
 * passes it to ActivationHandler unless frame changes are to be bypassed. Finally it draws and
 * records the frame. singerStates carries the previous frame's flags into the next draw, so it is
 * replaced only after prediction and handling.
 */
package app.animation

import android.graphics.Canvas
import app.common.AnalyticsProvider
import app.lyrics.LyricLayout
import app.lyrics.countActive
import app.lyrics.findEarliestAfter
import app.lyrics.findEarliestSegments
import app.lyrics.findLatestStartedBefore
import app.lyrics.findTrailing
import com.jallevio.client.AppInitializer
import game.lyrics.LyricLineGroup

class SingerRenderer(
    private val noteLyricArea: LyricLineGroup,
    private val songLength: Int,
    lowerBound: Int,
    upperBound: Int,
    activeFrames: Int,
    outroFrames: Int,
    private val hasReachedOutro: () -> Unit,
    private val sessionId: String,
) {

    private val predictor = ActivationPredictor()
    private val frameTracker = FrameTracker()
    private val activationHandler = ActivationHandler(
        lowerBound, upperBound, activeFrames, outroFrames, frameTracker
    )

    private var singerStates: List<Pair<LyricLayout, Boolean>> = emptyList()

    private val singerFrames: List<LyricLayout> get() = noteLyricArea.singerFrames

    val lyricPosition: Int? get() = noteLyricArea.introTick

    /**
     * Ends the last singer at the end beat of its most recently started line, or 0 if there is
     * none, after notifying the callback and sending an analytics event.
     */
    private fun startOutro(beatOrFrame: Int) {
        val lastSingerFrame = singerFrames.findTrailing()
        val singerLine = lastSingerFrame.singer.findLatestStartedBefore(beatOrFrame)?.value
        val finalBeat = singerLine?.endBeat ?: 0
        hasReachedOutro()
        AppInitializer.getInstance().trackerfy.trackEvent(
            "Player Outro Started", hashMapOf(
                "popout_player" to false,
                "position" to beatOrFrame.toString(),
                "session_id" to sessionId,
                "song_length" to songLength
            ), listOf(AnalyticsProvider.SEGMENT)
        )
        noteLyricArea.endSinger(
            lastSingerFrame, finalBeat, songLength
        )
    }

    private fun continueOutro(beatOrFrame: Int) {
        val (singerFrame, singerLine) = singerFrames.findEarliestSegments(beatOrFrame)
        val singerLineActive =
            singerFrame.singer.findLatestStartedBefore(beatOrFrame)?.value
        val finalBeat = singerLineActive?.endBeat ?: 0
        // Without a next line there is nothing to bridge and the singer is left untouched;
        // otherwise the gap runs from the current line's end beat, or 0, to the next line's start
        // beat.
        val finalBeat2 = singerLine?.startBeat ?: return
        noteLyricArea.updateSinger(
            singerFrame,
            finalBeat, finalBeat2
        )
    }

    fun reset() {
        singerStates = emptyList()
        noteLyricArea.reset()
        frameTracker.reset()
    }

    fun draw(beatOrFrame: Int, screenLength: Int?, canvas: Canvas) {
        singerFrames.forEach { f ->
            f.updateHighlight(beatOrFrame)
        }
        val isSingerFrameActive = noteLyricArea.isAnyActive
        if (singerFrames.countActive() > 0 || isSingerFrameActive) {
            // a singer is still active, so there is no outro handling to do
        } else {
            // Runs on every draw while nothing is active; the outro starts once no singer has a
            // part beginning after this position.
            val hasFutureParts = singerFrames.any {
                it.singer.findEarliestAfter(beatOrFrame) != null
            }
            if (!hasFutureParts) {
                startOutro(beatOrFrame)
            } else {
                continueOutro(beatOrFrame)
            }
        }
        // A frame counts as active if it is active itself or the lyric area reports it active.
        val newStates = singerFrames.map { frame ->
            frame to (frame.active || noteLyricArea.isActive(frame))
        }
        val prediction = predictor.predict(beatOrFrame, singerStates, newStates)
        // A bypass prediction skips the handler for this frame only; drawing, tracking and saving
        // states still happen below.
        if (prediction == null || !prediction.shouldBypassFrameChanges) {
            // normal path
            activationHandler.handle(beatOrFrame, singerStates, newStates, prediction)
        }
        noteLyricArea.draw(
            beatOrFrame, screenLength, canvas
        )
        frameTracker.track(beatOrFrame)
        singerStates = newStates
    }
}
