/*
 * Stores one link between a play history entry and a response index as a Room row. The row is
 * keyed by both ids, and each id is a foreign key to its parent table.
 */
package app.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey

@Entity(tableName = "song_history_response_indexes",
        primaryKeys = ["song_history_entry_id", "response_index_id"],
        foreignKeys = [
            ForeignKey(entity = PlayHistoryEntry::class, parentColumns = ["id"],
                    childColumns = ["song_history_entry_id"]),
            ForeignKey(entity = ResponseIndex::class, parentColumns = ["id"],
                    childColumns = ["response_index_id"])
        ])
class SongHistoryEntryIndexJoin(@ColumnInfo(name = "song_history_entry_id") val entryId: Int,
                                @ColumnInfo(name = "response_index_id") val indexId: String) {

    /**
     * This extra counter sits outside the key; equals and hashCode compare only entryId and
     * indexId.
     */
    var count = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SongHistoryEntryIndexJoin) return false

        if (entryId != other.entryId) return false
        if (indexId != other.indexId) return false

        return true
    }

    /**
     * The hash starts from entryId and folds in indexId with multiplier 31, so links with equal
     * ids hash alike.
     */
    override fun hashCode(): Int {
        var result = entryId
        result = 31 * result + indexId.hashCode()
        return result
    }

    override fun toString(): String {
        return "SongHistoryEntryResponseIndexJoin(entryId=$entryId, indexId=$indexId)"
    }

    companion object {

        /**
         * Builds the link from the two objects' ids only and keeps no reference to either object.
         */
        fun create(entry: PlayHistoryEntry, index: ResponseIndex): SongHistoryEntryIndexJoin {
            return SongHistoryEntryIndexJoin(entry.id, index.id)
        }
    }
}
