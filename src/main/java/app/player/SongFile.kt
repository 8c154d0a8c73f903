package app.player

import app.model.AudioItem
import app.model.LyricsData
import app.model.BrivaVio

/**
 * Every field may be null, so any part of a song can be absent.
 */
data class SongFile(
    val variant: BrivaVio?,
    val audio: AudioItem?,
    val pitch: Int?,
    val lyrics: LyricsData?,
    val imageUrls: List<String>?
)
