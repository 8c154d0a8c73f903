/*
 * Draws one lyric line's pitch chart: target note bars laid out at construction, plus bars that
 * follow the sung pitch. Each draw picks the note under frameIndex and compares the sung tick with
 * it modulo an octave. It then either opens a new bar at x = right or stretches the open one.
 * Moving to another note credits the HoldState's matched time to accumulated.
 */
package game.lyrics

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat
import app.lyrics.LyricLineFrame
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import lyrics.LineLayout
import lyrics.NoteTiming

class LyricLinePainter(
    context: Context,
    private val originX: Int,
    private val originY: Int,
    private val width: Int,
    private val height: Int,
    private val lineFrame: LyricLineFrame,
    private val offset: Int,
    start: Int,
    end: Int
) {
    private val startTick = start + offset
    private val endTick = end + offset
    private val maxPitch = 127
    private val gridStep = 12
    private val unitRatio = 0.04761905f
    /**
     * Example: a height of 210 gives 10 px bars.
     */
    private val barHeight = floor(height * unitRatio).toInt()

    private val finishedBars = mutableListOf<NoteBar>()
    private var activeBar: NoteBar? = null
    private var currentFrame: NoteTiming? = null
    /**
     * Renaming the JVM getter avoids a clash with the explicit getAccumulated function, which
     * would otherwise have the same signature.
     */
    @get:JvmName("accumulatedOf") var accumulated = 0
        private set
    private var currentRun: HoldState? = null

    private val normalPaint = Paint()
    private val correctPaint = Paint()
    private val missedPaint = Paint()

    private val notesColorRes = R.color.notes
    private val correctColorRes = R.color.correct_notes
    private val missedColorRes = R.color.missed_notes
    private val shadowColor = ResourcesCompat.getColor(
        SingaApplication.instance.resources,
        R.color.black,
        null
    )
    /**
     * The 2 dp value serves as both the blur radius and the x and y offset of every paint's
     * shadow.
     */
    private val shadowRadius = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        2.0f,
        context.resources.displayMetrics
    )

    init {
        normalPaint.setColor(
            ResourcesCompat.getColor(SingaApplication.instance.resources, notesColorRes, null)
        )
        normalPaint.setShadowLayer(shadowRadius, shadowRadius, shadowRadius, shadowColor)

        correctPaint.setColor(
            ResourcesCompat.getColor(SingaApplication.instance.resources, correctColorRes, null)
        )
        correctPaint.setShadowLayer(shadowRadius, shadowRadius, shadowRadius, shadowColor)

        missedPaint.setColor(
            ResourcesCompat.getColor(SingaApplication.instance.resources, missedColorRes, null)
        )
        missedPaint.setShadowLayer(shadowRadius, shadowRadius, shadowRadius, shadowColor)

        lineFrame.frames?.forEach { frame ->
            val timing = frame.node.value as NoteTiming
            // Example: width 600 over a line from beat 100 to 400 gives a scale of 2, so a note
            // from 150 to 200 spans originX+100 to originX+200.
            val left = originX + (timing.start - getStartTick()) * getHorizontalScale()
            val durationTicks = timing.end - timing.start
            val right = left + durationTicks * getHorizontalScale()
            // endTick maps to the bottom edge and startTick to the top: with startTick 60, endTick
            // 48 and height 240, pitch 54 has its bottom at originY+120.
            val bottom = originY + height - ((timing.pitch + offset) - endTick).toFloat() * getRowSpacing()
            frame.rect = RectF(left, bottom - barHeight, right, bottom)
        }
    }

    private fun switchFrame(note: NoteTiming?) {
        if (note === currentFrame) return
        currentFrame?.let { frame ->
            val frameDuration = (frame.end - frame.start).toFloat()
            currentRun?.let { run ->
                val ticks = (run.start + run.end) / frameDuration * frame.lineTicks
                accumulated += ticks.toInt()
            }
        }
        currentFrame = note
        currentRun = null
    }

    fun getEndTick(): Int {
        return (lineFrame.layoutNode?.value as? LineLayout)?.endBeat ?: 0
    }

    fun getStartTick(): Int {
        return (lineFrame.layoutNode?.value as? LineLayout)?.startBeat ?: 0
    }

    fun getRowSpacing(): Float {
        // This reduces to height / (startTick - endTick), which is positive only when startTick
        // exceeds endTick.
        return height.toFloat() / (maxPitch - endTick - (maxPitch - startTick))
    }

    fun getHorizontalScale(): Float {
        val totalTicks = lineFrame.layoutNode?.value?.let { layout ->
            ((layout as LineLayout).endBeat - layout.startBeat)
        } ?: 1
        return width.toFloat() / totalTicks
    }

    fun getAccumulated(): Int = accumulated

    fun draw(canvas: Canvas, frameIndex: Int, tick: Int?, right: Int) {
        val frame = lineFrame.frameAt(frameIndex)
        val timing = frame?.node?.value as? NoteTiming
        switchFrame(timing)

        val note = currentFrame
        // Sung input is scored only for a non-negative tick while frameIndex lies within the
        // line's beats, inclusive at both ends.
        if (note != null && tick != null && tick >= 0 &&
            frameIndex >= getStartTick() && frameIndex <= getEndTick()
        ) {
            val expectedPitch = note.pitch + offset
            val diff = abs(expectedPitch - tick)
            // Any octave counts: expected 62 matches ticks 50 or 74, but not 63.
            val isMatch = diff % gridStep == 0

            // A new bar starts whenever the sung tick or its match state changes; otherwise the
            // open bar is stretched.
            if (activeBar == null || (tick != activeBar!!.noteValue || activeBar!!.isCorrect != isMatch)) {
                // Shift the sung pitch into the octave of the expected note
                val basePitch = floor((note.pitch + offset) / gridStep.toFloat() - 2)
                val tickRow = floor(tick / gridStep.toFloat() - 2)
                // Example: expected 62 gives basePitch 3, and tick 74 gives tickRow 4, so
                // wrappedPitch is 74 - 12 = 62.
                val wrappedPitch = tick + gridStep * (basePitch - tickRow)

                // Keep the bar inside the drawing area
                var top = (originY + height) - (getRowSpacing() * (wrappedPitch - endTick)).toInt()
                // top becomes the bar's lower edge, with the bar rising barHeight above it. Below
                // the area it is lifted to one row spacing above the bottom, and above the area it
                // is pinned to originY.
                if (top > originY + height) {
                    top = (originY + height) - getRowSpacing().toInt()
                } else if (top < originY) {
                    top = originY
                }

                activeBar?.let { prev ->
                    prev.endIndex = frameIndex
                    finishedBars.add(prev)
                    activeBar = null
                }

                // A new bar starts with zero width at right; the else branch below moves its right
                // edge with later right values.
                val widthDelta = right.toFloat()
                activeBar = NoteBar(
                    frameIndex,
                    frameIndex,
                    tick,
                    RectF(widthDelta, top - barHeight.toFloat(), widthDelta, top.toFloat()),
                    isMatch
                )

                // Either way, the current stretch is banked into end. A match begins a new stretch
                // at this frame, while a miss nulls note so start stops growing.
                if (isMatch) {
                    currentRun?.let { run ->
                        if (run.start > 0) {
                            run.end += run.start
                        }
                        run.note = frameIndex
                        run.start = 0
                    } ?: run {
                        currentRun = HoldState(frameIndex, 0, 0)
                    }
                } else {
                    currentRun?.let { run ->
                        if (run.start > 0) {
                            run.end += run.start
                        }
                        run.note = null
                        run.start = 0
                    }
                }
            } else {
                activeBar?.rect?.right = right.toFloat()
                currentRun?.let { run ->
                    run.note?.let { note ->
                        run.start = frameIndex - note
                    }
                }
            }
        }

        lineFrame.frames?.forEach { frame ->
            frame.rect?.let { rect ->
                canvas.drawRect(rect, normalPaint)
            }
        }

        finishedBars.forEach { bar ->
            if (bar.isCorrect) {
                bar.rect?.let { rect ->
                    canvas.drawRect(rect, correctPaint)
                }
            } else {
                bar.rect?.let { rect ->
                    canvas.drawRect(rect, missedPaint)
                }
            }
        }

        // The open bar is painted in its own colour (correct or missed), after the finished bars so
        // it stays on top.
        activeBar?.rect?.let { rect ->
            canvas.drawRect(rect, if (activeBar?.isCorrect == true) correctPaint else missedPaint)
        }
    }

    /**
     * note holds the frame where the current matching stretch began (null while missing), start
     * holds that stretch's length in frames, and end holds frames banked from earlier stretches.
     */
    class HoldState(
        var note: Int?,
        var start: Int,
        var end: Int
    )

    /**
     * endIndex is set when a later bar replaces this one; noteValue and isCorrect decide whether
     * draw must open a new bar.
     */
    class NoteBar(
        private val startIndex: Int,
        var endIndex: Int,
        val noteValue: Int,
        val rect: RectF?,
        val isCorrect: Boolean
    )
}
