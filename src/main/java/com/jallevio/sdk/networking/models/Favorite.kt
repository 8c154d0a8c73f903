package com.jallevio.sdk.networking.models

import ul.g_2
import ul.i_2

@i_2(generateAdapter = false)
enum class Favorite(
    val value: String,
) {
    @g_2(name = "songs")
    SONGS("songs"),

    @g_2(name = "artists")
    ARTISTS("artists"),

    @g_2(name = "playlists")
    PLAYLISTS("playlists"),

    /**
     * EVERYTHING carries no g_2 name, unlike the other entries.
     */
    EVERYTHING(""),
}
