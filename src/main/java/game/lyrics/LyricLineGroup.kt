/*
 * Passes calls on to a fixed list of SingerRenderer areas and an optional intro cursor. An area is
 * matched to a LyricLayout by comparing its singer frame with ==.
 */
package game.lyrics

import android.graphics.Canvas
import app.lyrics.LyricLayout

class LyricLineGroup(
    private val lyricAreas: List<SingerRenderer>,
    private val intro: LyricCursor?
) {

    val isAnyActive: Boolean
        get() = lyricAreas.any { it.hasSparks() }

    val introTick: Int?
        get() = intro?.totalWidth

    val singerFrames: List<LyricLayout>
        get() = lyricAreas.map { it.getSingerFrame() }

    fun draw(frameIndex: Int, tick: Int?, canvas: Canvas) {
        // The intro is drawn before the singer areas, so they paint over it.
        intro?.drawFrame(frameIndex, tick, canvas)
        lyricAreas.forEach { it.draw(frameIndex, canvas) }
    }

    fun isActive(singerFrame: LyricLayout): Boolean {
        // first throws NoSuchElementException when no area has this frame, while endSinger and
        // updateSinger ignore unknown frames.
        return lyricAreas.first { it.getSingerFrame() == singerFrame }.hasSparks()
    }

    fun reset() {
        intro?.reset()
        lyricAreas.forEach { it.reset() }
    }

    fun endSinger(endingSingerFrame: LyricLayout, start: Int, end: Int) {
        lyricAreas.firstOrNull { it.getSingerFrame() == endingSingerFrame }?.let { area ->
            area.updateSparks(start, end)
            area.showOutro()
        }
    }

    fun updateSinger(singerFrame: LyricLayout, start: Int, end: Int) {
        lyricAreas.firstOrNull { it.getSingerFrame() == singerFrame }?.let { area ->
            area.updateSparks(start, end)
        }
    }
}
