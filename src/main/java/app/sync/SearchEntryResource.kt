/*
 * Holds one page of search hits, split into artists, playlists, songs and users.
 */
package app.sync

import app.model.AppUser
import app.model.Artist2
import app.model.PlaylistEntity
import app.model.Song2

data class SearchEntryResource(
    val artists: List<Artist2>,
    val playlists: List<PlaylistEntity>,
    val songs: List<Song2>,
    val users: List<AppUser>
)
