/*
 * Retrofit interface for venue requests: listing a queue's requests, creating one, clearing all,
 * and deleting one.
 */
package api

import com.jallevio.sdk.networking.models.Response
import com.jallevio.sdk.networking.models.VenueQueueRequest
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface VenueRequestApi {

    /**
     * state is declared encoded = true, so Retrofit does not percent-encode it and the caller must
     * pass an already-encoded value; a null state is omitted.
     */
    @GET("venues/requests/")
    suspend fun listVenueRequests(
        @Query("queue") queue: Int,
        @Query(value = "state", encoded = true) state: String?,
        @QueryMap parameters: Map<String, @JvmSuppressWildcards Any?>
    ): Response<VenueQueueRequest>

    @POST("venues/requests/")
    suspend fun createVenueRequest(@Body body: Map<String, @JvmSuppressWildcards Any?>): VenueQueueRequest

    /**
     * DELETE on the collection path with no id clears the requests; deleting a single request
     * takes a string id.
     */
    @DELETE("venues/requests/")
    suspend fun clearVenueRequests(): retrofit2.Response<ResponseBody>

    @DELETE("venues/requests/{id}/")
    suspend fun deleteVenueRequest(@Path("id") request: String): retrofit2.Response<ResponseBody>

}
