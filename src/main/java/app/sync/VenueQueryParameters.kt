/*
 * Venue search parameters: the coordinates and distance may be null, and page defaults to 1.
 */
package app.sync

import app.core2.SearchInput

data class VenueQueryParameters(
    val latitude: Double?,
    val longitude: Double?,
    val distance: Int?,
    val type: SearchInput,
    val page: Int = 1
)
