/*
 * Holds one venue as decoded from JSON. Each @Json name is the wire key, and Kotlin nullability
 * decides whether that key may be absent or null. Several keys are renamed on the way in; for
 * example, zipcode becomes postalCode and canonical_url becomes canonicalURL.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class Venue(
        @param:Json(name = "id") val id: Int,
        @param:Json(name = "created") val created: Date,
        @param:Json(name = "updated") val updated: Date,
        @param:Json(name = "name") val name: String,
        @param:Json(name = "description") val description: String?,
        // use this for the venue address
        @param:Json(name = "address") val streetAddress: String?,
        @param:Json(name = "city") val city: String?,
        @param:Json(name = "zipcode") val postalCode: String?,
        @param:Json(name = "country") val country: String?,
        @param:Json(name = "opening_hours") val openingHours: List<OpeningHours>,
        @param:Json(name = "is_private") val isPrivate: Boolean,
        @param:Json(name = "image") val image: Map<ImageSize, Image>?,
        @param:Json(name = "location") val location: Location,
        @param:Json(name = "queues") val queues: List<VenueQueue>,
        @param:Json(name = "canonical_url") val canonicalURL: String?,
        @param:Json(name = "resource_id") val resourceId: String
)
