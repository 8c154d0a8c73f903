/*
 * Links a song to one related song by id; equality and hash use both ids but not pendingId.
 */
package app.model

class SongRelatedSongJoin(val relatedSongId: Int,
                          val songId: Int) {
    var pendingId = 0

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SongRelatedSongJoin) return false
        return relatedSongId == other.relatedSongId && songId == other.songId
    }

    override fun hashCode(): Int {
        // Order matters: ids 2 and 5 give 2*31+5 = 67, and swapped they give 157.
        return relatedSongId * 31 + songId
    }

    override fun toString(): String {
        return "SongRelatedSongJoin(relatedSongId=$relatedSongId, songId=$songId)"
    }

    companion object {
        fun create(relatedSong: Song2, songId: Int): SongRelatedSongJoin {
            return SongRelatedSongJoin(relatedSong.id, songId)
        }
    }
}
