/*
 * Holds a venue queue's id, size, duration, request flag and resource id.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SimpleVenueQueue(
    val id: Int, val size: Int, val duration: Int, val isAcceptingRequests: Boolean,
    val resourceId: String,
)
