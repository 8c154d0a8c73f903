package com.jallevio.sdk.networking.models

import ul.i_2

/**
 * Each list is null when its key is absent or null in the input.
 */
@i_2(generateAdapter = true)
data class FavoriteResponse(
    val artists: List<Int>?,
    val songs: List<Int>?,
    val playlists: List<Int>?,
)
