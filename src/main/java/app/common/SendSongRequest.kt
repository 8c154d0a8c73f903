package app.common

import app.model.BrivaVio
import app.model.Song2

/**
 * The related object of a "SEND_REQUEST" menu action: the song and variant to request at a venue,
 * the pitch to sing it in and the singer's name.
 */
data class SendSongRequest(
    val song: Song2,
    val variant: BrivaVio,
    val pitch: Int,
    val name: String
)
