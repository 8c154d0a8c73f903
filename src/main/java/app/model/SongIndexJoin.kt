/*
 * Room entity that links a Song2 row to a ResponseIndex row through their ids, with a foreign key
 * on each column.
 */
package app.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

@Entity(foreignKeys = [
    ForeignKey(
        entity = Song2::class,
        parentColumns = ["id"],
        childColumns = ["songId"]
    ),
    ForeignKey(
        entity = ResponseIndex::class,
        parentColumns = ["id"],
        childColumns = ["indexId"]
    )
])
class SongIndexJoin(
    val songId: Int,
    val indexId: String
) {
    @PrimaryKey(autoGenerate = true)
    val id = 0

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is SongIndexJoin -> false
        songId != other.songId -> false
        indexId != other.indexId -> false
        else -> true
    }

    /**
     * For example, songId 5 and indexId "a" give 31 * 5 + 97 = 252.
     */
    override fun hashCode(): Int {
        var result = songId
        result = 31 * result + indexId.hashCode()
        return result
    }

    override fun toString(): String {
        return "SongResponseIndexJoin(songId=$songId, indexId=$indexId)"
    }

    companion object SongIndexJoinFactory {
        fun create(song: Song2, index: ResponseIndex) = SongIndexJoin(song.id, index.id)
    }
}
