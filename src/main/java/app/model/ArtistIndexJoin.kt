/*
 * Stores one link between an artist and a response index as a Room row. Its composite primary key
 * is the pair of ids, and each id column is a foreign key to its parent table. create builds the
 * link from the two objects' ids alone.
 */
package app.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey

@Entity(tableName = "artist_indexes",
        primaryKeys = ["artist_id", "response_index_id"],
        foreignKeys = [
            ForeignKey(entity = Artist2::class, parentColumns = ["id"],
                    childColumns = ["artist_id"]),
            ForeignKey(entity = ResponseIndex::class, parentColumns = ["id"],
                    childColumns = ["response_index_id"])
        ])
class ArtistIndexJoin(@ColumnInfo(name = "artist_id") val artistId: Int,
                      @ColumnInfo(name = "response_index_id") val indexId: String) {

    /**
     * This mutable counter is not part of the key. equals and hashCode ignore it, so two links
     * with the same ids but different counts are equal.
     */
    var count = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArtistIndexJoin) return false

        if (artistId != other.artistId) return false
        if (indexId != other.indexId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = artistId
        result = 31 * result + indexId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ArtistResponseIndexJoin(artistId=$artistId, indexId=$indexId)"
    }

    companion object {

        fun create(artist: Artist2, index: ResponseIndex): ArtistIndexJoin {
            return ArtistIndexJoin(artist.id, index.id)
        }
    }
}
