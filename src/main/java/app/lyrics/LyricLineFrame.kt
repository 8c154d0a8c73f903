/*
 * Places one lyric line on screen and measures how far it has been sung. Every size comes from
 * paint measurements multiplied by rate. Changing rate therefore rescales the text size, the
 * vertical offset, the widths and the side gap together. Setting row rebuilds the note frames.
 * getOffsetFor walks words and syllables to turn a beat into an x position.
 */
package app.lyrics

import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import app.player.ReadOnlyNodeList
import kotlin.math.ceil
import lyrics.LineLayout
import lyrics.NoteTiming

/**
 * One of a LyricLayout's three rows: the line it shows, where that line stands at the layout's rate
 * (rowOffset below the layout's top, centred on left), and how far its syllables are sung at a beat.
 */
class LyricLineFrame(
    private val paint: Paint,
    private val spaceWidth: Float,
    private val baseTextSize: Float,
    private val left: Int,
    var top: Int,
    private val rowOffset: Int,
    private val gap: Int
) {
    var row: ReadOnlyNodeList.Node<LineLayout>? = null
        set(value) {
            field = value
            // Reassigning row drops the previous frames and any rects stored in them. A null row
            // or line leaves frames null.
            frames = value?.value?.noteGroups?.map { NoteFrame(it) }
        }
    val node: ReadOnlyNodeList.Node<LineLayout>? get() = row
    val layoutNode: ReadOnlyNodeList.Node<LineLayout>? get() = row

    /** The line's notes, each with the bar a painter lays out for it. */
    var frames: List<NoteFrame>? = null
        private set

    var progress: Float = 0f
    /** The layout's fade; the row's alpha never goes above it. */
    var scale: Float = 0f
    val alphaLimit: Float get() = scale
    var rate: Float = 1f

    val textSize: Float get() = baseTextSize * rate
    val x: Float get() = left.toFloat()
    /**
     * The offset scales with rate but the top does not. For example, top 100, offset 60 and rate
     * 0.5 give y 130.
     */
    val y: Float get() = top + rowOffset * rate

    private fun widthOf(text: String): Float = paint.measureText(text) * rate

    private val textWidth: Float get() = row?.value?.text?.let { widthOf(it) } ?: 0f

    /** The width of the row's text at the rate. */
    val lineEnd: Int get() = ceil(textWidth).toInt()

    /** The text's box: ascentFactor times the glyph height above y, descentFactor below. */
    val rect: RectF
        get() {
            // With no row the text is empty, so the box collapses to zero size at x and y.
            val bounds = Rect()
            val text = row?.value?.text ?: ""
            paint.getTextBounds(text, 0, text.length, bounds)
            val height = bounds.height() * rate
            return RectF(
                x - textWidth / 2f, (y - height * LyricLayout.ascentFactor).toFloat(),
                x + textWidth / 2f, (y + height * LyricLayout.descentFactor).toFloat()
            )
        }

    /** The background box: the text's box with gap on both horizontal sides. */
    val bounds: RectF get() = rect.apply { left -= gap * rate; right += gap * rate }

    /** Where the text ends: the x a sweep across the row moves to. */
    val rowPosition: Int get() = ceil(rect.right).toInt()

    /**
     * Both ends are inclusive. At a beat where one note ends and the next one starts, the earlier
     * note is returned.
     */
    fun frameAt(beat: Int): NoteFrame? =
        frames?.firstOrNull { beat >= it.node.value.start && beat <= it.node.value.end }

    /**
     * The x up to which the line is sung at beat: the width of the syllables passed plus the sung
     * part of the current one, from the text's left edge. 0 before the line starts or with no line.
     */
    fun getOffsetFor(beat: Int): Int {
        val line = row?.value ?: return 0
        if (beat < line.startBeat) return 0
        var sung = 0f
        line.words.forEachIndexed { index, word ->
            if (index > 0) sung += spaceWidth * rate
            for (syllable in word.value.syllables) {
                val s = syllable.value
                if (beat >= s.end) {
                    sung += widthOf(s.text)
                } else {
                    // A syllable counts fully once beat reaches its end. Inside it, the sung part
                    // is proportional: width 30, start 10, duration 4 and beat 12 add 15.
                    if (beat > s.start && s.duration > 0) sung += widthOf(s.text) * (beat - s.start) / s.duration
                    // The result is rect.left plus the sung width. For example, rect.left 440 plus
                    // 15 sung returns 455.
                    return ceil(rect.left + sung).toInt()
                }
            }
        }
        return ceil(rect.left + sung).toInt()
    }

    class NoteFrame(val node: ReadOnlyNodeList.Node<NoteTiming>) {
        var rect: RectF? = null
    }
}
