package actions

import app.model.BrivaVio

/** What the request dialog's SEND_REQUEST action carries: the version, the key offset (-4..4) and the singer's name. */
data class SongRequestPayload(
    val variant: BrivaVio,
    val keyOffset: Int,
    val name: String
)
