/*
 * Passes a caller-supplied query map straight to GenreApi, built from the client's authenticated
 * Retrofit, and returns the Response of genres.
 */
package api

import com.jallevio.sdk.networking.SocialAuthClient
import com.jallevio.sdk.networking.models.Genre
import com.jallevio.sdk.networking.models.Response

class GenreService(private val singa: SocialAuthClient) {

    private val genreApi = singa.authRetrofit.create(GenreApi::class.java)

    suspend fun listGenres(parameters: Map<String, Any?>): Response<Genre> {
        return genreApi.listGenres(parameters)
    }
}
