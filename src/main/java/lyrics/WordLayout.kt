package lyrics

import app.model.LyricSyllable
import app.model.LyricWord
import app.player.ReadOnlyNodeList

class WordLayout(
    word: LyricWord,
    private val isLineStart: Boolean,
) {
    val syllables: ReadOnlyNodeList<SyllableLayout> = run {
        ReadOnlyNodeList(
            list = word.syllables.mapIndexed { index: Int, syllable: LyricSyllable ->
                val isSame = isSameSyllable(
                    prev = word.syllables.getOrNull(index - 1),
                    current = syllable
                )
                // When isSame is true, or for the last syllable, nextStart is null and the
                // syllable keeps its own end.
                SyllableLayout(
                    syllable = syllable,
                    // Other syllables are stretched up to the start of the following one.
                    nextStart = if (!isSame && index + 1 < word.syllables.size) {
                        word.syllables[index + 1].start
                    } else null,
                    isFirstInLine = isSame,
                    isFirstInWord = isLineStart
                )
            }
        )
    }
    /**
     * Both are null when the lookup gives no node.
     */
    val startBeat: Int? = syllables.firstOrNull()?.value?.start
    val endBeat: Int? = syllables.lastOrNull()?.value?.end
    /**
     * Syllable texts are joined with no separator, unlike words in LineLayout.
     */
    val text: String = run {
        syllables.joinToString(separator = "") { it.value.text }
    }

    /**
     * Compares two lyric syllables for equality. Syllables are considered
     * equal if their start time, end time, and text are all the same.
     */
    private fun isSameSyllable(prev: LyricSyllable?, current: LyricSyllable): Boolean =
        prev != null &&
                prev.start == current.start &&
                prev.end == current.end &&
                prev.text == current.text
}
