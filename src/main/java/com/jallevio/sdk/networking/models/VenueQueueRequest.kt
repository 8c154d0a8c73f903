/*
 * Models a request for a song by a singer in a venue queue, with pitch, tempo, a pending, accepted
 * or denied state, and the queue itself.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VenueQueueRequest(
    val id: String,
    val state: State,
    val pitch: Int,
    val tempo: Int,
    val singer: User,
    val singerPseudonym: String,
    val song: RequestedSong,
    val minutesUntilStart: Int?,
    val singersAhead: Int?,
    val variant: Variant,
    val queue: VenueQueue,
    val resourceId: String,
) {
    /**
     * Each constant carries the same lowercase string in its Json name and in value.
     */
    @JsonClass(generateAdapter = false)
    enum class State(val value: String) {
        @Json(name = "pending")
        PENDING("pending"),
        @Json(name = "accepted")
        ACCEPTED("accepted"),
        @Json(name = "denied")
        DENIED("denied"),
    }
}
