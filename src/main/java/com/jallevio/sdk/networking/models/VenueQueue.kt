/*
 * Holds one venue queue as decoded from JSON, mapping snake_case wire names such as queue_size
 * onto Kotlin properties; description is the only property that may be null.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VenueQueue(
    val id: Int,
    val name: String,
    val description: String?,
    val location: Location,
    @Json(name = "opening_hours")
    val openingHours: List<OpeningHours>,
    @Json(name = "queue_size")
    val size: Int,
    @Json(name = "queue_duration")
    val duration: Int,
    @Json(name = "accepts_requests")
    val isAcceptingRequests: Boolean,
    @Json(name = "resource_id")
    val resourceId: String,
)
