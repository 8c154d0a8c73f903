/*
 * Retrofit interface that reads the user's song-variant preferences and updates the preference of
 * one variant.
 */
package api

import com.jallevio.sdk.networking.models.Song
import com.jallevio.sdk.networking.models.VariantPreferences
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal interface PreferencesApi {

    /**
     * The list goes out as a repeated variants query parameter, one per element.
     */
    @GET("me/preferences/")
    suspend fun listVariantPreferences(@Query("variants") type: List<Int>): List<VariantPreferences>

    @PUT("me/preferences/songvariants/{variant}/")
    suspend fun updateBrivaVioPreference(
        @Path("variant") id: Int,
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): Song

}
