/*
 * Holds one page of search results: optional next and previous strings plus four optional result
 * groups.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResponse(
  val next: String?, val previous: String?,
  val artists: SearchEntity<Artist>?, val songs: SearchEntity<Song>?, val playlists: SearchEntity<Playlist>?, val users: SearchEntity<User>?,
)
