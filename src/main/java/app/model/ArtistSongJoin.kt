/*
 * Links an artist to a song by id; pendingId sits outside data-class equality.
 */
package app.model

data class ArtistSongJoin(val artistId: Int, val songId: Int) {
    var pendingId = 0

    companion object {
        fun create(artist: Artist2, song: Song2): ArtistSongJoin {
            return ArtistSongJoin(artist.id, song.id)
        }
    }
}
