/*
 * Sealed result type for searches with one subclass per kind of hit: song, artist, venue, playlist
 * or user. Each subclass holds the matching model, so a when over it can be exhaustive.
 */
package api

import com.jallevio.sdk.networking.models.Artist
import com.jallevio.sdk.networking.models.Playlist
import com.jallevio.sdk.networking.models.Song
import com.jallevio.sdk.networking.models.User
import com.jallevio.sdk.networking.models.Venue

sealed class SearchResult {
    class SongResult(val song: Song) : SearchResult()

    class ArtistResult(val artist: Artist) : SearchResult()

    class VenueResult(val venue: Venue) : SearchResult()

    class PlaylistResult(val playlist: Playlist) : SearchResult()

    class UserResult(val user: User) : SearchResult()
}
