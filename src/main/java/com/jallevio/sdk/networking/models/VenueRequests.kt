/*
 * Wraps a Retrofit implementation of VenueApi, built from the client's authRetrofit, in suspend
 * calls that list, create, fetch and check venues.
 */
package com.jallevio.sdk.networking.models

import api.VenueApi
import com.jallevio.sdk.networking.SocialAuthClient

class VenueRequests(val singa: SocialAuthClient) {
    private val service = singa.authRetrofit.create(VenueApi::class.java)

    /**
     * Latitude, longitude and radius may each be null and are passed through as given.
     */
    suspend fun searchVenues(latitude: Double?, longitude: Double?, radiusMeters: Int?, filters: Map<String, Any?>) = service.listVenues(latitude, longitude, radiusMeters, filters)

    /**
     * Sends the code to createPrivateVenue as a single-entry map under "code".
     */
    suspend fun getVenueByCode(venueCode: String) = service.createPrivateVenue(mapOf("code" to venueCode))

    /**
     * The ids go to getVenueStatuses in a map under the single key "venues".
     */
    suspend fun submitVenues(venueIds: List<Any>) = service.getVenueStatuses(mapOf("venues" to venueIds))

    suspend fun getVenue(venueId: Int) = service.getVenue(venueId)
}
