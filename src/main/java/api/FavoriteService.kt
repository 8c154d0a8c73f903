/*
 * Wraps FavoriteApi, created from the client's authenticated Retrofit, to check several favorite
 * types in one request.
 */
package api

import com.jallevio.sdk.networking.SocialAuthClient
import com.jallevio.sdk.networking.models.Favorite
import com.jallevio.sdk.networking.models.FavoriteResponse

class FavoriteService(private val singa: SocialAuthClient) {

    private val favoriteApi = singa.authRetrofit.create(FavoriteApi::class.java)

    suspend fun checkFavorites(favorites: List<Favorite>): FavoriteResponse {
        // Values are joined with commas, so favorites with values a and b become the single query
        // type=a,b.
        return favoriteApi.checkFavorite(favorites.joinToString(",") { it.value })
    }

}
