/*
 * Draws the game overlay for sung lyrics on a transparent SurfaceView placed above its window.
 * setGameConfiguration must be called once the view has its size, because it reads width and
 * height to compute padding and margins. It then builds one lyric renderer per singer row, plus a
 * pitch cursor when notes are shown, and wraps them all in a single GameRenderer. Each drawFrame
 * call locks the surface, clears it, lets that renderer draw the given position and may print a
 * score. surfaceDestroyed sets a flag that stops further drawing.
 */
package com.jallevio.client.game

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.jallevio.client.R
import game.lyrics.LyricCursor
import game.lyrics.LyricLineGroup
import game.lyrics.SingerRenderer
import app.animation.SingerRenderer as GameRenderer
import lyrics.SingerLayout
import app.model.SingerEntry
import app.player.GameConfiguration
import app.lyrics.LyricLayout

class GameView(context: Context, attrs: AttributeSet) : SurfaceView(context, attrs), SurfaceHolder.Callback {
    companion object {
        val ANIMATION_DELAY = 1500
        val LONG_DELAY = 10000
        val MEDIUM_DELAY = 3000
        val PHRASE_DELAY = 5000
        val SHORT_DELAY = 5000
        val TICK_DELAY = 800
        // The names the renderers read them by.
        val animationDelay get() = ANIMATION_DELAY
        val longDelay get() = LONG_DELAY
        val phraseDelay get() = PHRASE_DELAY
        val tickDelay get() = TICK_DELAY
        fun getShortDelay() = SHORT_DELAY
        fun getMediumDelay() = MEDIUM_DELAY
        /**
         * The JvmName keeps this function from clashing on the JVM with getLongDelay, the getter
         * generated for the longDelay property.
         */
        @JvmName("longDelayOf") fun getLongDelay() = LONG_DELAY
    }

    public enum class SingerRole {
        SOLO_SINGER,
        FIRST_SINGER,
        SECOND_SINGER,
        THIRD_SINGER,
        COMMON_SINGER
    }

    /**
     * Orders singer layouts by the start of their first line; layoutSingers uses it to pick the
     * earliest singer.
     */
    public class StartTimeComparator : Comparator<SingerLayout> {
        override fun compare(list1: SingerLayout, list2: SingerLayout): Int {
            return compareValues(list1.firstLineStart, list2.firstLineStart)
        }
    }

    /**
     * Orders singer layouts by the end of their last line; layoutSingers uses it to pick the
     * latest singer.
     */
    public class EndTimeComparator : Comparator<SingerLayout> {
        override fun compare(list1: SingerLayout, list2: SingerLayout): Int {
            return compareValues(list1.lastLineEnd, list2.lastLineEnd)
        }
    }

    /**
     * Set by surfaceDestroyed and never cleared, so once the surface is gone this view draws no
     * more frames.
     */
    private var destroyed = false
    private var outroCallback: (() -> Unit)? = null
    private var fontSize = context.resources.getDimension(R.dimen.font_size_medium)
    private var typeface: Typeface
    private var renderer: GameRenderer? = null
    private var padding = 0
    private var topMargin = 0
    private var scoreY = 0f
    private val paint = Paint()
    /**
     * Starts true and is only ever set to false, so a later call with one singer does not restore
     * it.
     */
    private var soloMode = true
    private var configuration: GameConfiguration? = null

    init {
        this.typeface = Typeface.createFromAsset(context.resources.assets, context.resources.getString(R.string.font_med))
        initSurface()
    }

    private fun initSurface() {
        if (!isInEditMode) {
            // Keeps the surface above the window; the call is skipped in the layout editor.
            setZOrderOnTop(true)
        }
        this.holder.addCallback(this)
        // With a transparent format, areas cleared in drawFrame show whatever lies beneath the
        // view.
        this.holder.setFormat(PixelFormat.TRANSPARENT)
    }

    fun setGameConfiguration(configuration: GameConfiguration, lastLineHighlighted: Boolean, hasReachedOutro: () -> Unit) {
        this.configuration = configuration
        this.outroCallback = hasReachedOutro
        // More than one singer turns off notes in the shared configuration object itself, which
        // changes topMargin and layoutSingers below.
        if (configuration.singers.size > 1) { soloMode = false }
        if (!soloMode) { configuration.hasNotes = false }

        // Example: a 1920x1080 view gives 1080, so padding is 43 and, with notes and score shown,
        // topMargin is 72.
        val canvasSmallerDimension = if (this.height > this.width) { this.width } else { this.height }
        this.padding = canvasSmallerDimension / 25
        this.topMargin = if (configuration.hasNotes && configuration.showScore) { canvasSmallerDimension / 15 } else { 0 }

        layoutSingers(configuration, lastLineHighlighted)

        this.paint.typeface = this.typeface
        this.paint.isAntiAlias = true
        this.paint.textSize = this.fontSize
        this.paint.color = Color.WHITE
        val textBounds = Rect()
        paint.getTextBounds("SCORE: 000", 1, 10, textBounds)
        // Centres the score text vertically in the top margin: topMargin 72 and a 30-pixel text
        // height give 36 + 15 = 51.
        scoreY = (topMargin/2 + textBounds.height()/2).toFloat()
    }

    fun resetRenderer(rewind: Int) {
        // Does nothing until setGameConfiguration has built a renderer.
        renderer?.reset()
    }

    private fun layoutSingers(configuration: GameConfiguration, lastLineHighlighted: Boolean) {
        // With notes, lyrics take the lower part of the view and the pitch cursor the rest; a
        // height of 1080 with ratio 1/2 gives canvasHeight 540.
        val scaleRatio = if (lastLineHighlighted) { 2f/3f } else { 1f/2f }
        val canvasHeight = if (configuration.hasNotes) { (this.height * scaleRatio).toInt() } else { this.height }
        // With notes only the first singer gets a row; otherwise each singer gets its own row.
        val rowCount = if (configuration.hasNotes) { 1 } else { configuration.singers.size }
        // reduce throws on an empty singer list; on ties, maxOf and minOf keep the earlier singer
        // in the list.
        val singerEnd = configuration.singers.reduce { acc, iObj -> maxOf(acc, iObj, EndTimeComparator()) }
        val singerStart = configuration.singers.reduce { acc, iObj -> minOf(acc, iObj, StartTimeComparator()) }
        val singerLayouts = mutableListOf<SingerRenderer>()
        val noteLineWidth = (width/20f)
        val padding = padding
        val singerWidth = (width - padding*2)
        var cursor: LyricCursor? = null
        var singerTop: Int? = null
        configuration.singers.forEachIndexed { idx, layout ->
            if (idx < rowCount) {
                val isEndSinger = layout == singerEnd
                val isStartSinger = layout == singerStart
                if (configuration.hasNotes) {
                    // Reduces to height - canvasHeight + padding + (canvasHeight - 2*padding)/2;
                    // for height 1080, canvasHeight 540 and padding 43 this is 540 + 43 + 227 =
                    // 810, the middle of the lower lyric area.
                    val singerMiddle = (this.height - canvasHeight - topMargin - padding*2) + topMargin + padding*2 + padding + (canvasHeight - padding*2)/2
                    // Simplifies to height - canvasHeight, 540 in the example above.
                    if (singerTop == null) { singerTop = this.height - canvasHeight - topMargin - padding*2 + topMargin + padding*2 }
                    val lyricLayout = LyricLayout(layout, typeface, noteLineWidth, width/2, singerMiddle, singerWidth, (canvasHeight - padding*2), padding, isEndSinger, isStartSinger)
                    singerLayouts.add(SingerRenderer(lyricLayout, SingerRole.SOLO_SINGER, typeface, padding, true))
                    // The cursor fills the space above the lyrics, from topMargin + padding down
                    // to padding above the lyric area.
                    cursor = LyricCursor(this.context, lyricLayout, padding, topMargin + padding, singerWidth, this.height - canvasHeight - topMargin - padding*2, padding, configuration.pitch)
                } else {
                    // Example: height 1080, three singers and no top margin give rowHeight 360,
                    // and row 1 a middle of (360 - 86)/2 + 360 = 497.
                    val rowHeight = canvasHeight / rowCount
                    // Rows are placed one row height apart, starting at the top margin
                    val rowMiddle = (rowHeight - padding*2)/2 + (topMargin + idx*rowHeight)
                    if (singerTop == null) { singerTop = topMargin  }
                    // Shared lines get the common role; otherwise roles cycle first, second, third
                    // by row index, and a single row is solo.
                    val role: SingerRole = if (layout.info == SingerEntry.Role.TOGETHER) {
                        SingerRole.COMMON_SINGER
                    } else {
                        if (rowCount > 1) {
                            when (idx % 3) {
                                0 -> SingerRole.FIRST_SINGER
                                1 -> SingerRole.SECOND_SINGER
                                else -> SingerRole.THIRD_SINGER
                            }
                        } else {
                            SingerRole.SOLO_SINGER
                        }
                    }
                    singerLayouts.add(SingerRenderer(LyricLayout(layout, typeface, noteLineWidth, width/2, rowMiddle, singerWidth, rowHeight - padding*2, padding, isEndSinger, isStartSinger), role, typeface, padding, true))
                }
            }
        }
        // The outro lambda reads outroCallback when it fires, not when the renderer is built;
        // singerTop falls back to 0 when no row was laid out.
        renderer = GameRenderer(LyricLineGroup(singerLayouts, cursor), configuration.duration, width, canvasHeight, padding, singerTop ?: 0, { outroCallback?.invoke() }, configuration.sessionId)
    }

    public fun drawFrame(position: Int, noteHit: Int?) {
        if (this.holder.getSurface().isValid()) {
            try {
                if (destroyed) { return }   // Skip drawing once the surface is destroyed
                // A null canvas skips the frame without any unlock.
                val canvas: Canvas = this.holder.lockCanvas() ?: return
                try {
                // Returns inside this try still run the finally block, so a locked canvas is
                // posted.
                if (destroyed) { return }   // Check again after locking the canvas

                // Clears the previous frame, then fills with 0x80000000, half-transparent black,
                // behind the lyrics.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                canvas.drawColor(-0x80000000)

                if (renderer != null) {
                    renderer!!.draw(position, noteHit, canvas)
                    if (this.configuration?.showScore == true) {
                        // The value is truncated by toInt before display.
                        val score = renderer!!.lyricPosition
                        if (score != null) {
                            canvas.drawText("SCORE: " + score.toInt(), padding.toFloat(), scoreY, paint)
                        }
                    }
                }

                if (destroyed) { return }   // Check again before unlocking the surface

                } finally {
                this.holder.unlockCanvasAndPost(canvas)
                }
            } catch (ex: IllegalStateException) {
                ex.printStackTrace()
            }
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}
    override fun surfaceCreated(holder: SurfaceHolder) {}

    /**
     * Only the flag changes here; drawFrame checks it before and after locking the canvas.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        destroyed = true
    }
}
