/*
 * Favorite categories; the first three read and write as their lowercase JSON names.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class Favorite(
    val value: String,
) {
    @Json(name = "songs")
    SONGS("songs"),

    @Json(name = "artists")
    ARTISTS("artists"),

    @Json(name = "playlists")
    PLAYLISTS("playlists"),

    EVERYTHING(""),
}
