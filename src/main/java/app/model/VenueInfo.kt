package app.model

import kotlinx.serialization.Serializable

/** What a venue's map marker carries for its info window: today's hours and queue time, and whether it takes requests. */
@Serializable
data class VenueInfo(val openingHours: String, val isOpen: Boolean)
