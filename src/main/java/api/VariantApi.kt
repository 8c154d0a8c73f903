/*
 * Retrofit interface for a song's variants: listing them with a query map, fetching a variant's
 * audio, and reading its lyrics.
 */
package api

import com.jallevio.sdk.networking.models.Audio
import com.jallevio.sdk.networking.models.LyricsContainer
import com.jallevio.sdk.networking.models.Response
import com.jallevio.sdk.networking.models.Variant
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface VariantApi {

    @GET("songs/{id}/variants/")
    suspend fun listVariants(
        @Path("id") id: Int,
        @QueryMap parameters: Map<String, @JvmSuppressWildcards Any?>
    ): Response<Variant>

    /**
     * Path parameters are bound by name, so listing variantId before songId still fills the URL
     * correctly; a null type leaves that query parameter out, while pitch is always sent.
     */
    @GET("songs/{songId}/variants/{variantId}/audio/")
    suspend fun getVariantAudio(
        @Path("variantId") variantId: Int,
        @Path("songId") songId: Int,
        @Query("type") type: String?,
        @Query("pitch") pitch: Int,
    ): Response<Audio>

    @GET("songs/{songId}/variants/{variantId}/lyrics/")
    suspend fun getVariantLyrics(
        @Path("variantId") variantId: Int,
        @Path("songId") songId: Int,
    ): LyricsContainer

}
