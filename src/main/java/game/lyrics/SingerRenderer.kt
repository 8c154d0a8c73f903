/*
 * Renders one singer's lyric panel: three lyric rows over dimmed boxes, an optional pitch bar, a
 * countdown and an optional caption, all tinted by the singer's role. Each draw call first starts
 * a fade animation on the layout when a line is about to begin or has ended. It then advances that
 * animation to the position and paints every layer in a fixed order. reset returns the layout
 * highlights and every sub-renderer to their starting state and removes the caption.
 */
package game.lyrics

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import app.animation.AnimationController
import app.animation.ScaleAnimator
import app.lyrics.LyricLayout
import app.lyrics.findEarliestAfter
import app.lyrics.findLatestStartedBefore
import app.lyrics.findSegmentContaining
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import com.jallevio.client.game.GameView
import kotlin.math.floor

class SingerRenderer(
    private val singerFrame: LyricLayout,
    role: GameView.SingerRole,
    font: Typeface,
    private var padding: Int,
    private val showPitch: Boolean,
) {
    /**
     * The caption is drawn over the third row; showOutro sets it and reset clears it.
     */
    private var overlayCaption: String? = null
    private val backgroundPaint = Paint()
    private var singerTint = 0
    private var textTint = 0
    private val boxPaint = Paint()
    private val labelPaint = Paint()
    private val wipe = AnimationController()
    private val dimColor: Int
    private var rowOneLyric: LyricLine
    private var rowTwoLyric: LyricLine
    private var rowThreeLyric: LyricLine
    private val pitchBar: GradientBarRenderer
    private val effects: ScaleAnimator
    private val countdown: CountdownRenderer

    init {
        val resources = SingaApplication.instance.resources

        // These defaults remain for roles the when below does not match; every branch also sets
        // textTint to the same mask colour, so only singerTint depends on the role.
        singerTint = ResourcesCompat.getColor(
            resources,
            R.color.solo_singer,
            null
        )
        textTint = ResourcesCompat.getColor(
            resources,
            R.color.mask,
            null
        )
        dimColor = ResourcesCompat.getColor(
            resources,
            R.color.black,
            null
        )

        when (role) {
            GameView.SingerRole.SOLO_SINGER -> {
                singerTint = ResourcesCompat.getColor(
                    resources,
                    R.color.solo_singer,
                    null
                )
                textTint = ResourcesCompat.getColor(
                    resources,
                    R.color.mask,
                    null
                )
            }
            GameView.SingerRole.FIRST_SINGER -> {
                singerTint = ResourcesCompat.getColor(
                    resources,
                    R.color.first_singer,
                    null
                )
                textTint = ResourcesCompat.getColor(
                    resources,
                    R.color.mask,
                    null
                )
            }
            GameView.SingerRole.SECOND_SINGER -> {
                singerTint = ResourcesCompat.getColor(
                    resources,
                    R.color.secongd_singer,
                    null
                )
                textTint = ResourcesCompat.getColor(
                    resources,
                    R.color.mask,
                    null
                )
            }
            GameView.SingerRole.THIRD_SINGER -> {
                singerTint = ResourcesCompat.getColor(
                    resources,
                    R.color.third_singer,
                    null
                )
                textTint = ResourcesCompat.getColor(
                    resources,
                    R.color.mask,
                    null
                )
            }
            GameView.SingerRole.COMMON_SINGER -> {
                singerTint = ResourcesCompat.getColor(
                    resources,
                    R.color.common_singer,
                    null
                )
                textTint = ResourcesCompat.getColor(
                    resources,
                    R.color.mask,
                    null
                )
            }
            else -> {}
        }

        // All rows share the same font and colours, with singerTint as the fill and textTint as
        // the mask of each row's gradient.
        rowOneLyric = LyricLine(singerFrame.firstRow, font, singerTint, textTint, padding)
        rowTwoLyric = LyricLine(singerFrame.secondRow, font, singerTint, textTint, padding)
        rowThreeLyric = LyricLine(singerFrame.thirdRow, font, singerTint, textTint, padding)

        pitchBar = GradientBarRenderer(singerFrame, textTint)
        effects = ScaleAnimator(singerFrame)
        // The last argument is half the smaller of offset2 and rowIndex; for example, offset2 40
        // and rowIndex 30 give 15.
        countdown = CountdownRenderer(
            singerFrame, font, singerTint, if (singerFrame.offset2 > singerFrame.rowIndex) {
                singerFrame.rowIndex / 2
            } else {
                singerFrame.offset2 / 2
            }
        )
        // 204 is 80% of 255, the same ceiling that draw applies to the row backgrounds.
        backgroundPaint.color = dimColor
        backgroundPaint.alpha = 204

        boxPaint.color = dimColor
        boxPaint.alpha = 204

        labelPaint.textSize = singerFrame.textSize
        labelPaint.typeface = font
        labelPaint.isAntiAlias = true
        labelPaint.textAlign = Paint.Align.CENTER
        labelPaint.hinting = Paint.HINTING_ON
        labelPaint.color = singerTint
    }

    fun getSingerFrame() = singerFrame

    /**
     * Reports the countdown's isActive flag; updateSparks starts the countdown.
     */
    fun hasSparks(): Boolean = countdown.isActive

    fun reset() {
        singerFrame.clearHighlights()
        wipe.reset()
        countdown.clear()
        pitchBar.reset()
        effects.setScale(0f)
        overlayCaption = null
    }

    fun showOutro() {
        overlayCaption = "OUTRO"
    }

    fun updateSparks(from: Int, to: Int) {
        countdown.start(from, to)
    }

    fun draw(position: Int, canvas: Canvas) {
        // Fades in while a line is pending and the layout is not fully visible. The animation
        // starts phraseDelay before the current or next lyric and lasts tickDelay, capped at the
        // lyric's start: a start beat of 1000 with phraseDelay 300 and tickDelay 200 runs from 700
        // to 900, while tickDelay 400 ends at 1000. With no lyric, it runs from position for
        // tickDelay.
        if (singerFrame.hasNextLine && singerFrame.progress < 1f) {
            // Fade in ahead of the current or next line
            val current = findSegmentContaining(singerFrame.singer, position)
                ?: findEarliestAfter(singerFrame.singer, position)
            val startLyric = current?.value
            val lyricsProgressStart = startLyric?.startBeat?.minus(GameView.phraseDelay) ?: position
            var lyricsProgressEnd = if (startLyric != null) {
                if (lyricsProgressStart + GameView.tickDelay >= startLyric.startBeat) {
                    startLyric.startBeat
                } else {
                    lyricsProgressStart + GameView.tickDelay
                }
            } else {
                position + GameView.tickDelay
            }

            wipe.start(singerFrame, 0f, 1f, lyricsProgressStart, lyricsProgressEnd)
        } else if (!singerFrame.hasNextLine && singerFrame.progress > 0f) {
            // Fade out unless the next line is about to begin
            val lyricState = findEarliestAfter(singerFrame.singer, position)
            val nextLyricStartTime = lyricState?.value?.startBeat

            var done = false

            if (nextLyricStartTime != null) {
                // Skips the fade-out when the next lyric's fade-in window, which opens phraseDelay
                // plus animationDelay before it, has already been reached.
                if (nextLyricStartTime - GameView.phraseDelay - GameView.animationDelay <= position) {
                    done = true
                }
            }

            if (!done) {
                // The fade goes from 1 to 0, starting at the previous lyric's end, or at position
                // if there is none.
                val previousLyric = findLatestStartedBefore(singerFrame.singer, position)
                val previousLyricEndTime =
                    previousLyric?.value?.endBeat ?: position
                val lyricState = findEarliestAfter(singerFrame.singer, position)
                val nextLyricStartTime = lyricState?.value?.startBeat
                // The end is the later of the previous end plus tickDelay and the next start minus
                // phraseDelay: an end of 500, tickDelay 200, a next start of 2000 and phraseDelay
                // 300 give 1700.
                val lyricsProgressEnd = if (nextLyricStartTime != null) {
                    if (previousLyricEndTime + GameView.tickDelay < nextLyricStartTime - GameView.phraseDelay) {
                        nextLyricStartTime - GameView.phraseDelay
                    } else {
                        previousLyricEndTime + GameView.tickDelay
                    }
                } else {
                    position + GameView.tickDelay
                }
                wipe.start(
                    singerFrame,
                    1f,
                    0f,
                    previousLyricEndTime,
                    lyricsProgressEnd
                )
            }
        }

        // Runs on every frame, after any start above and before progress is read for drawing.
        wipe.update(position)

        // Backgrounds follow progress up to 0.8 and then hold at 204; for example, progress 0.5
        // gives 127.
        backgroundPaint.alpha = if (singerFrame.progress < 0.8f) {
            floor(singerFrame.progress * 255).toInt()
        } else {
            204
        }

        // Each row draws its own background box before its text, so later rows and the layers
        // below paint on top of earlier rows.
        rowOneLyric.draw(position, canvas, backgroundPaint)
        rowTwoLyric.draw(position, canvas, backgroundPaint)
        rowThreeLyric.draw(position, canvas, backgroundPaint)
        if (showPitch) pitchBar.draw(position, canvas)
        effects.update(position)

        // The countdown is drawn on every frame, so one started by updateSparks is shown.
        countdown.draw(position, canvas)

        overlayCaption?.let { caption ->
            val frame = singerFrame.thirdRow
            val textBounds = Rect()
            labelPaint.getTextBounds(caption, 0, caption.length, textBounds)
            val factors = LyricLayout.Companion
            // The box is centred on the third row's x and padded by padding on each side: a text
            // width of 200 with padding 10 at x 500 spans 390 to 610. Its height comes from the
            // layout's ascent and descent factors applied to the text height.
            val labelRect = RectF(
                frame.x - textBounds.width() / 2f - padding,
                (frame.y - textBounds.height() * factors.ascentFactor).toFloat(),
                frame.x + (textBounds.width() / 2f) + padding,
                (frame.y + (textBounds.height() * factors.descentFactor)).toFloat(),
            )

            canvas.drawRoundRect(
                labelRect,
                labelRect.height() / 6f,
                labelRect.height() / 6f,
                boxPaint
            )
            // The caption is drawn last so it sits above every other layer.
            canvas.drawText(
                caption,
                0,
                caption.length,
                frame.x,
                frame.y,
                labelPaint
            )
        }
    }

}
