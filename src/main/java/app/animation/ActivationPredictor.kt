/*
 * Predicts, on each drawn frame, how singer activation will change. It compares the previous
 * frame's active flags with the bypass flags of highlights that begin within a short upcoming
 * window. predict resolves each singer's highlight at the given position, collects the ones
 * starting soon, and clears start and active values for highlights already under way or too far
 * ahead. When the two flag lists match it returns null. Otherwise it reports either that frame
 * changes should be bypassed, or how many highlights will be active and when the next deactivating
 * one starts.
 */
package app.animation

import app.lyrics.LyricLayout
import app.lyrics.RowState
import com.jallevio.client.game.GameView

class ActivationPredictor {
    data class Prediction(
        val singersPredictedToActivate: List<Pair<LyricLayout, RowState>>,
        val shouldBypassFrameChanges: Boolean,
        val predictedActiveStateCount: Int?,
        val predictedNextDeactivationTime: Int?
    )

    /**
     * Width of the look-ahead window in frames, read once at construction; e.g. with a window of
     * 30 and beatOrFrame 100, a highlight starting at 120 counts as starting soon and one at 140
     * does not.
     */
    private val timeWindowFrames = GameView.getShortDelay()

    fun predict(
        beatOrFrame: Int,
        lastSingerStates: List<Pair<LyricLayout, Boolean>>,
        currentSingerStates: List<Pair<LyricLayout, Boolean>>
    ): Prediction? {
        val startedSoonSegments = mutableListOf<Pair<LyricLayout, RowState>>()
        currentSingerStates.forEach { res ->
            val singerFrame = res.first
            val highlight = singerFrame.resolveHighlight(beatOrFrame)
            val currentHighlightStart = highlight.startFrame
            // A highlight with no start, or one starting at or before the current position, is
            // never reported as starting soon.
            if (currentHighlightStart == null || beatOrFrame >= currentHighlightStart) return@forEach
            if (currentHighlightStart - beatOrFrame <= timeWindowFrames) {
                startedSoonSegments.add(Pair(singerFrame, highlight))
            }
        }
        val newStates = currentSingerStates.map { r ->
            val initialState = r.first
            val lastFrame = initialState.resolveHighlight(beatOrFrame)
            lastFrame to r.second
        }
        val futureRowStates = newStates.map { s ->
            val initialState = s.first
            val bypassFrameChanges = s.second
            // Rows without a start frame pass through unchanged, keeping their active value; the
            // rest keep start and active only inside the window, where the bypass flag becomes
            // true if either the highlight or the singer's current active flag is set.
            val currentHighlightStart = initialState.startFrame ?: return@map initialState
            // only highlights starting within the upcoming time window keep their start and state
            if (beatOrFrame >= currentHighlightStart || currentHighlightStart - beatOrFrame > timeWindowFrames) {
                return@map RowState(
                    startFrame = null,
                    initialState.bypassFrameChanges,
                    active = null
                )
            }
            return@map RowState(
                currentHighlightStart,
                initialState.bypassFrameChanges || bypassFrameChanges,
                initialState.active
            )
        }

        val bypassStates = futureRowStates.map {
            it.bypassFrameChanges
        }
        val lastActiveStates = lastSingerStates.map {
            it.second
        }

        /**
         * Lists of different lengths also compare unequal; equal lists mean nothing is predicted
         * and null is returned.
         */
        if (lastActiveStates != bypassStates) {
            val lastStateActiveCount = lastActiveStates.count { it }
            val newStateActiveCount = bypassStates.count { it }
            val activeStateCount = futureRowStates.mapNotNull { it.active }
            val predictedActiveStateCount = activeStateCount.size
            val activeTrueStateCount = activeStateCount.count { it }
            val activeFalseStateCount = activeStateCount.count { !it }

            // Fewer set flags than last frame, with at least one row still carrying an active
            // value, asks the caller to bypass frame changes; e.g. last [true, true] against
            // [true, false] gives 1 < 2.
            return if (newStateActiveCount < lastStateActiveCount && predictedActiveStateCount > 0) {
                Prediction(
                    startedSoonSegments,
                    true,
                    null,
                    null
                )
            } else if (newStateActiveCount > lastStateActiveCount && activeTrueStateCount > 0) {
                if (activeFalseStateCount == 0) Prediction(
                    startedSoonSegments,
                    shouldBypassFrameChanges = false,
                    predictedActiveStateCount = activeTrueStateCount,
                    predictedNextDeactivationTime = null
                ) else {
                    // This is the start of the first row, in singer order, whose active value is
                    // false, not necessarily the smallest such start.
                    val predictedNextDeactivationTime =
                        futureRowStates.filter { it.active == false }.mapNotNull { it.startFrame }
                            .firstOrNull()
                    if (predictedNextDeactivationTime != null) {
                        // Counts active rows starting before that time; e.g. active starts 110,
                        // 125 and 135 with a deactivation at 130 give 2.
                        val segmentActiveStateCountBefore =
                            futureRowStates.filter { it.active == true }.mapNotNull { it.startFrame }
                                .count { it < predictedNextDeactivationTime }
                        Prediction(
                            startedSoonSegments,
                            shouldBypassFrameChanges = false,
                            predictedActiveStateCount = segmentActiveStateCountBefore,
                            predictedNextDeactivationTime = predictedNextDeactivationTime
                        )
                    } else {
                        Prediction(
                            startedSoonSegments,
                            shouldBypassFrameChanges = false,
                            predictedActiveStateCount = activeTrueStateCount,
                            predictedNextDeactivationTime = null
                        )
                    }
                }
            } else {
                // Any other change, including equal counts in a different order, yields only the
                // starting-soon segments.
                Prediction(startedSoonSegments, false, null, null)
            }
        }
        return null
    }
}
