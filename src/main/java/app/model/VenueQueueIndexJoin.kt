/*
 * Room entity that links a QueueRequest, through its identifier column, to a ResponseIndex. It has
 * a foreign key on each column and a database index on indexId.
 */
package app.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

@Entity(foreignKeys = [
    ForeignKey(
        entity = QueueRequest::class,
        parentColumns = ["identifier"],
        childColumns = ["requestId"]
    ),
    ForeignKey(
        entity = ResponseIndex::class,
        parentColumns = ["id"],
        childColumns = ["indexId"]
    )
])
class VenueQueueIndexJoin(
        val requestId: String,
        @ColumnInfo(index = true) val indexId: String
) {
    /**
     * Left at 0 so that Room generates the key on insert. It takes no part in equals or hashCode,
     * which compare only requestId and indexId.
     */
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0


    override fun equals(other: Any?) = when {
        this === other -> true
        other !is VenueQueueIndexJoin -> false
        requestId != other.requestId -> false
        indexId != other.indexId -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = requestId.hashCode()
        result = 31 * result + indexId.hashCode()
        return result
    }

    override fun toString(): String {
        return "VenueQueueRequestResponseIndexJoin(requestId=$requestId, indexId=$indexId)"
    }

    companion object VenueQueueIndexJoinFactory {
        /**
         * Builds the link from the request's id property and the index's id, keeping only those
         * two values and not the objects.
         */
        fun create(request: QueueRequest, index: ResponseIndex) =
                VenueQueueIndexJoin(request.id, index.id)
    }
}
