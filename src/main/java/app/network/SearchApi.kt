/*
 * Retrofit definition of the search endpoint, returning a parsed SearchResponse.
 */
package app.network

import com.jallevio.sdk.networking.models.SearchResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SearchApi
{
    // type is sent encoded, so a comma-joined list keeps literal commas; map entries become extra
    // parameters.
    @GET("search/")
    suspend fun search(
        @Query("search") keyword: String,
        @Query("type", encoded = true) entities: String,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): SearchResponse
}
