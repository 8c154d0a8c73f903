/*
 * Wraps a PlaylistApi built from the SocialAuthClient's authRetrofit and turns typed arguments
 * into the maps or strings the API takes. Several methods forward to API calls with other names:
 * createPlaylistEntries calls listMyPlaylists, and createPlaylist calls listPlaylists.
 * moveQueueItem adds one to insertBefore only when it lies after rangeStart. With rangeStart 2, an
 * insertBefore of 5 is sent as 6, while 1 or 2 is sent unchanged.
 */
package com.jallevio.sdk.networking.models

import api.PlaylistApi
import com.jallevio.sdk.networking.SocialAuthClient
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PlaylistClient(private val singa: SocialAuthClient) {
    private val api: PlaylistApi = singa.authRetrofit.create(PlaylistApi::class.java)

    suspend fun createPlaylistEntries(parameters: Map<String, Any?>) =
        api.listMyPlaylists(parameters)

    suspend fun createPlaylist(parameters: Map<String, Any?>) =
        api.listPlaylists(parameters)

    suspend fun listVariantPositions(parameters: Map<String, Any?>) =
        api.listFavoritePlaylists(parameters)

    suspend fun getPlaylist(id: Int) =
        api.getPlaylist(id)


    suspend fun getPlaylistItems(id: Int) =
        api.getPlaylistItems(id)

    suspend fun createPlaylistWithTitle(title: String) =
        api.createPlaylist(mapOf("title" to title))


    suspend fun renamePlaylist(id: Int, newName: String) =
        api.updatePlaylist(id,mapOf("title" to newName))


    suspend fun setPlaylistEnabled(id: Int, enabled: Boolean) = if (enabled) {
        api.addFavoritePlaylist(id)
    } else {
        api.removeFavoritePlaylist(id)
    }

    /**
     * The timestamp is formatted in the JVM's default time zone, with milliseconds and a numeric
     * offset such as +0000 that has no colon. Locale.US keeps the digits ASCII whatever the device
     * locale is.
     */
    suspend fun setScheduledTime(timestamp: Date, parameters: Map<String, Any?>) =
        api.listScheduledPlaylists(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(timestamp), parameters)

    suspend fun addVariants(variants: List<Variant>, playlistId: Int) =
        api.addPlaylistEntry(
            body = mapOf("variants" to variants),
            id = playlistId
        )


    /**
     * Builds a body that names one variant with a single position, so each call sends exactly one
     * variant and one position.
     */
    suspend fun removeVariantPositions(variantId: Int,position: Int, playlistId: Int) =
        api.deletePlaylistEntry(
            body = mapOf("variants" to listOf(
                mapOf(
                    "variant" to variantId,
                    "positions" to listOf(position)
                )
            )),
            id = playlistId
        )

    // The target index is shifted by one when moving an item further down.
    suspend fun moveQueueItem(playlistId: Int,rangeStart: Int,insertBefore: Int) =
        api.updatePlaylistEntry(
            body = mapOf<String,Any>(
                "range_start" to rangeStart,
                "insert_before" to if(insertBefore > rangeStart) (insertBefore + 1) else insertBefore
            ),
            id = playlistId
        )


    /**
     * The map's availability value is passed as the enum itself, so its encoding depends on how
     * the API's converter serializes Playlist.Availability.
     */
    suspend fun setAvailability(availability: Playlist.Availability, it: Int) = api.updatePlaylistNoContent(
        mapOf( "availability" to availability),
        it
    )

}
