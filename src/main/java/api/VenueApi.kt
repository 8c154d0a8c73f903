/*
 * Retrofit interface for venues: creating a private venue, listing venues near a point, fetching
 * one venue and querying venue statuses.
 */
package api

import com.jallevio.sdk.networking.models.Response
import com.jallevio.sdk.networking.models.Venue
import com.jallevio.sdk.networking.models.VenueStatus
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

internal interface VenueApi {

    @POST("venues/private/")
    suspend fun createPrivateVenue(@Body body: Map<String, @JvmSuppressWildcards Any?>): Venue

    /**
     * A null latitude, longitude or radius is left out of the query; the distance argument is sent
     * as radius.
     */
    @GET("venues/")
    suspend fun listVenues(
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Query("radius") distance: Int?,
        @QueryMap parameters: Map<String, @JvmSuppressWildcards Any?>
    ): Response<Venue>

    @GET("venues/{id}/")
    suspend fun getVenue(@Path("id") id: Int): Venue

    /**
     * A POST with the map as body; the reply is a plain List of VenueStatus, not a Response
     * wrapper.
     */
    @POST("venues/status/")
    suspend fun getVenueStatuses(@Body queues: Map<String, @JvmSuppressWildcards Any>): List<VenueStatus>

}
