/*
 * Parses a catalogue link's path and calls the matching service on the client to load one song,
 * artist, venue or playlist. Each result is wrapped in its own SearchResult.
 */
package api

import com.jallevio.sdk.networking.SocialAuthClient
import java.net.URL

/**
 * Loads the content a web link of the catalogue points at (a canonical_url such as
 * .../songs/12-name/), by the kind and id in its last two path segments.
 */
class SearchApiFactory private constructor(private val client: SocialAuthClient) {

    suspend fun fetch(url: URL): SearchResult {
        // "/songs/12-name/" becomes ["songs", "12-name"], which gives id 12 and kind "songs".
        val parts = url.path.trim('/').split('/')
        val id = parts.last().substringBefore('-').toIntOrNull() ?: throw IllegalArgumentException("No content at $url")
        // A one-segment path has no second-to-last part, so getOrNull gives null and the call
        // throws.
        return when (parts.getOrNull(parts.size - 2)) {
            "songs" -> SearchResult.SongResult(client.songService().getSong(id))
            "artists" -> SearchResult.ArtistResult(client.artistService().getArtist(id))
            "venues" -> SearchResult.VenueResult(client.venueService().getVenue(id))
            "playlists" -> SearchResult.PlaylistResult(client.playlistService().getPlaylist(id))
            else -> throw IllegalArgumentException("No content at $url")
        }
    }

    companion object {
        /**
         * The constructor is private, so instances come only from here.
         */
        fun create(client: SocialAuthClient) = SearchApiFactory(client)
    }
}
