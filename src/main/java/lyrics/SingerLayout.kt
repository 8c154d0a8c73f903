/*
 * Lays out one singer's lines. A fixed tick total is split evenly by the number of syllables that
 * carry notes, and each line gets that share. The beat span and pitch range then come from the
 * resulting lines.
 */
package lyrics

import app.model.LineWithWords
import app.model.LyricSyllable
import app.model.LyricWord
import app.model.SingerEntry
import app.player.ReadOnlyNodeList

class SingerLayout(
    singer: SingerEntry,
) {
    private val ticksTotal: Int = 100000

    // Number of syllables that carry a note list.
    private val lineCount: Int = singer.lines.flatMap { line: LineWithWords ->
        line.words.flatMap { word: LyricWord ->
            word.syllables.mapNotNull { syllable: LyricSyllable -> syllable.notes }
        }
    }.size
    /**
     * With zero such syllables the divisor is 1, so each line gets all 100000 ticks; with 400 such
     * syllables each gets 250.
     */
    private val ticksPerLine: Int = ticksTotal / if (lineCount <= 0) 1 else lineCount
    val lines: ReadOnlyNodeList<LineLayout> = run {
        ReadOnlyNodeList(
            singer.lines.map { line: LineWithWords ->
                LineLayout(line, ticksPerLine)
            }
        )
    }
    val firstLineStart: Int = lines.firstOrNull()?.value?.startBeat ?: 0
    val lastLineEnd: Int = lines.lastOrNull()?.value?.endBeat ?: 0
    private val hasNotes: Boolean = lines.flatMap { it.value.noteGroups }.isNotEmpty()

    /**
     * With no notes, minPitch falls back to 128 and maxPitch to 0, so minPitch is greater than
     * maxPitch.
     */
    val minPitch: Int = lines.flatMap { line ->
        line.value.noteGroups.map { it.value.pitch }
    }.let { it.minOrNull() ?: 128 }
    val maxPitch: Int = lines.flatMap { line ->
        line.value.noteGroups.map { it.value.pitch }
    }.let { it.maxOrNull() ?: 0 }
    val info: SingerEntry.Role = singer.role
}
