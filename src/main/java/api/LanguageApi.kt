/*
 * Retrofit interface that lists song languages, sending each map entry as a query parameter.
 */
package api

import com.jallevio.sdk.networking.models.Language
import com.jallevio.sdk.networking.models.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface LanguageApi {

    @GET("songs/languages")
    suspend fun listLanguages(@QueryMap parameters: Map<String, @JvmSuppressWildcards Any?>): Response<Language>

}
