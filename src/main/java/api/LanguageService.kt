/*
 * Forwards a query map to LanguageApi, created once per service from the client's authenticated
 * Retrofit, and returns the Response of languages.
 */
package api

import com.jallevio.sdk.networking.SocialAuthClient
import com.jallevio.sdk.networking.models.Language
import com.jallevio.sdk.networking.models.Response

class LanguageService(private val singa: SocialAuthClient) {

    private val languageApi = singa.authRetrofit.create(LanguageApi::class.java)

    suspend fun listLanguages(parameters: Map<String, Any?>): Response<Language> {
        return languageApi.listLanguages(parameters)
    }
}
