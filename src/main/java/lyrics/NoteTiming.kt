/*
 * Copies one syllable note's start, end and pitch, together with a tick count.
 */
package lyrics

import app.model.SyllableNote

class NoteTiming(
    note: SyllableNote,
    val lineTicks: Int
) {
    val start: Int = note.start
    val end: Int = note.end
    val pitch: Int = note.note
}
