/*
 * Builds an ArtistApi once from the SocialAuthClient's authRetrofit and forwards each call to it
 * unchanged.
 */
package com.jallevio.sdk.networking.models

import com.jallevio.sdk.networking.SocialAuthClient

class ArtistClient(private val singa: SocialAuthClient) {
    private val api: ArtistApi = singa.authRetrofit.create(ArtistApi::class.java)

    suspend fun listFavoriteArtists(parameters: Map<String, Any?>) =
        api.listFavoriteArtists(parameters)

    suspend fun getArtist(id: Int) = api.getArtist(id)

    suspend fun getArtistImages(id: Int, parameters: Map<String, Any?>) =
        api.getArtistImages(id, parameters)

    /**
     * One flag picks PUT to add or DELETE to remove; either way the caller gets the raw
     * retrofit2.Response.
     */
    suspend fun setArtistFavorite(id: Int, enabled: Boolean) = if (enabled) {
        api.addFavoriteArtist(id)
    } else {
        api.removeFavoriteArtist(id)
    }
}
