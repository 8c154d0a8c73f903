/*
 * Retrofit interface with one suspend GET asking whether favorites of given types exist.
 */
package api

import com.jallevio.sdk.networking.models.FavoriteResponse
import retrofit2.http.GET
import retrofit2.http.Query

internal interface FavoriteApi {

    @GET("me/favorites/exists/")
    suspend fun checkFavorite(@Query("type") typeName: String): FavoriteResponse

}
