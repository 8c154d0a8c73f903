/*
 * Retrofit interface listing genres, where each entry of the parameter map becomes a query
 * parameter.
 */
package api

import com.jallevio.sdk.networking.models.Genre
import com.jallevio.sdk.networking.models.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface GenreApi {

    @GET("genres/")
    suspend fun listGenres(@QueryMap parameters: Map<String, @JvmSuppressWildcards Any?>): Response<Genre>

}
