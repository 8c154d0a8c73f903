/*
 * Records a link between one artist id and one requested song id, compared and hashed by that id
 * pair alone.
 */
package app.model

class ArtistRequestedSongJoin(
    val artistId: Int,
    val requestedSongId: Int
) {
    /**
     * Starts at 0 and only this class can change it; equals and hashCode ignore it, so two joins
     * with the same ids but different positions are equal.
     */
    var position: Int = 0
        private set

    companion object {
        fun of(artist: Artist2, requestedSong: RequestedSong2) =
            ArtistRequestedSongJoin(artist.id, requestedSong.id)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArtistRequestedSongJoin) return false

        if (artistId != other.artistId) return false
        if (requestedSongId != other.requestedSongId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = artistId
        result = 31 * result + requestedSongId
        return result
    }

    override fun toString(): String {
        return "ArtistRequestedSongJoin(artistId=$artistId, requestedSongId=$requestedSongId)"
    }
}
