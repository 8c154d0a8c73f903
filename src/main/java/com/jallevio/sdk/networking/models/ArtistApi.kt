/*
 * Retrofit declarations for artist endpoints; the paths resolve against the base URL of whichever
 * Retrofit instance creates the interface. The list calls return this package's Response type,
 * while the favorite calls return retrofit2.Response, so callers can read the status code.
 */
package com.jallevio.sdk.networking.models

import okhttp3.ResponseBody
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ArtistApi {
    @GET("me/favorites/artists/")
    suspend fun listFavoriteArtists(@QueryMap parameters: Map<String, @JvmSuppressWildcards Any?>): Response<Artist>

    @GET("artists/{id}/")
    suspend fun getArtist(@Path("id") id: Int): Artist

    @GET("artists/{id}/images/")
    suspend fun getArtistImages(@Path("id") id: Int, @QueryMap parameters: Map<String, @JvmSuppressWildcards Any?>): Response<Artist.Image>

    @PUT("me/favorites/artists/{id}/")
    suspend fun addFavoriteArtist(@Path("id") id: Int): retrofit2.Response<ResponseBody?>

    @DELETE("me/favorites/artists/{id}/")
    suspend fun removeFavoriteArtist(@Path("id") id: Int): retrofit2.Response<ResponseBody?>
}
