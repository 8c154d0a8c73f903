/*
 * A venue id with its queue summaries; @JsonClass makes Moshi look up VenueStatusJsonAdapter by
 * name.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VenueStatus(
    val id: Int,
    val queues: List<SimpleVenueQueue>
)
