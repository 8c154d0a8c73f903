/*
 * Lists the entity kinds a search can target, each with its wire string; EVERYTHING is sent and
 * read as "all".
 */
package com.jallevio.sdk.networking.Extensions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SearchEntityType(val value: String) {
	@Json(name = "songs") SONGS("songs"),
	@Json(name = "artists") ARTISTS("artists"),
	@Json(name = "playlists") PLAYLISTS("playlists"),
	@Json(name = "users") USERS("users"),
	@Json(name = "all") EVERYTHING("all")
}
