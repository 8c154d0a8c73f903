/*
 * Holds one song with its session settings; only hasNotes can change afterwards.
 */
package app.player

import app.model.Song2

data class GameConfiguration(
    private val song: Song2,
    val duration: Int,
    val singers: List<lyrics.SingerLayout>,
    var hasNotes: Boolean,
    val pitch: Int,
    val showScore: Boolean,
    val sessionId: String
)
