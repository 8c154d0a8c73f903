/*
 * Favorite artist, song and playlist ids; each list may be null.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FavoriteResponse(
    val artists: List<Int>?,
    val songs: List<Int>?,
    val playlists: List<Int>?,
)
