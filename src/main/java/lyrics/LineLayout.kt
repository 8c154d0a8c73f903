/*
 * Builds one lyric line's layout: words become WordLayouts, every syllable note becomes a
 * NoteTiming sharing the line's tick count, and the beat span and text come from the word layouts.
 */
package lyrics

import app.model.LineWithWords
import app.model.LyricSyllable
import app.model.LyricWord
import app.model.SyllableNote
import app.player.ReadOnlyNodeList

class LineLayout(
    line: LineWithWords,
    lineTicks: Int,
) {
    /**
     * Each flag compares syllable lists by value against the same line.words.firstOrNull() result,
     * whichever word is being mapped.
     */
    val words: ReadOnlyNodeList<WordLayout> = run {
        // The first word is compared with itself and so gets true; a later word gets true only if
        // its syllable list equals the first word's.
        ReadOnlyNodeList(
            list = line.words.map { word: LyricWord ->
                WordLayout(word, isSameText(line.words.firstOrNull(), word))
            }
        )
    }
    /**
     * Notes are flattened in word order, then syllable order; a syllable with null notes adds
     * nothing.
     */
    val noteGroups: ReadOnlyNodeList<NoteTiming> = run {
        ReadOnlyNodeList(
            list = line.words.flatMap { word: LyricWord ->
                word.syllables.flatMap { syllable: LyricSyllable ->
                    (syllable.notes ?: emptyList()).map { timing: SyllableNote ->
                        NoteTiming(timing, lineTicks)
                    }
                }
            }
        )
    }
    /**
     * -1 means the line has no words, or its first word (its last word, for endBeat) has no
     * syllables.
     */
    val startBeat: Int = words.firstOrNull()?.value?.startBeat ?: -1
    val endBeat: Int = words.lastOrNull()?.value?.endBeat ?: -1
    var text: String = run {
        words.map { it.value }.joinToString(separator = " ") { it.text }
    }
        private set

    private fun isSameText(
        prev: LyricWord?,
        current: LyricWord,
    ): Boolean = prev != null && prev.syllables == current.syllables
}
