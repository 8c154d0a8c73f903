/*
 * Times one syllable and ends it at nextStart when given: start 10 and nextStart 14 give duration
 * 4.
 */
package lyrics

import app.model.LyricSyllable

class SyllableLayout(
    syllable: LyricSyllable,
    nextStart: Int?,
    val isFirstInLine: Boolean,
    val isFirstInWord: Boolean,
) {
    val start: Int = syllable.start
    val end: Int = nextStart ?: syllable.end
    val duration: Int = end - start
    val text: String = syllable.text
}
