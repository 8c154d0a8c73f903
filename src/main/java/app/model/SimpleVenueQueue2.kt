/*
 * Holds a venue queue snapshot as a Room row keyed by id that can also be written to and read from
 * an Android parcel. fromQueue copies the network model's fields and attaches a venue id supplied
 * by the caller rather than read from the queue. Equality, hashing and parceling all cover the
 * same five constructor fields.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.core2.Identifiable
import com.jallevio.sdk.networking.models.SimpleVenueQueue

@androidx.annotation.Keep
@Entity(tableName = "simple_venue_queues")
class SimpleVenueQueue2(@PrimaryKey val id: Int, val size: Int, val duration: Int,
                        @ColumnInfo(name = "is_accepting_requests") val acceptingRequests: Boolean,
                        @ColumnInfo(name = "venue_id") val venueId: Int)
    : Timestamped(), Identifiable, Parcelable {

    override val idText: String
        get() = id.toString()

    override fun equals(other: Any?): Boolean {
        if (other is SimpleVenueQueue2) {
            return other.id == id && other.size == size && other.duration == duration &&
                    other.acceptingRequests == acceptingRequests && other.venueId == venueId
        }

        // Any argument that is not a SimpleVenueQueue2 falls through to the inherited equals.
        return super.equals(other)
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + size
        result = 31 * result + duration
        // The flag enters the hash as 1 or 0, the same encoding used when parceling.
        result = 31 * result + (if (acceptingRequests) 1 else 0)
        result = 31 * result + venueId
        return result
    }

    override fun toString(): String {
        return "SimpleVenueQueue(id=$id, size=$size, duration=$duration, " +
                "isAcceptingRequests=$acceptingRequests, venueId=$venueId)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the reads in createFromParcel: id, size, duration, flag, venueId.
     * A swap would silently shift values between fields of the same type.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(size)
        out.writeInt(duration)
        out.writeInt((if (acceptingRequests) 1 else 0))
        out.writeInt(venueId)
    }

    class SimpleVenueQueueCreator : Parcelable.Creator<SimpleVenueQueue2> {

        override fun createFromParcel(parcel: Parcel): SimpleVenueQueue2 {
            // The flag comes back as an int, so 1 becomes true and 0 false; any other nonzero
            // value also reads as true.
            return SimpleVenueQueue2(parcel.readInt(), parcel.readInt(), parcel.readInt(),
                    parcel.readInt() != 0, parcel.readInt())
        }

        override fun newArray(size: Int): Array<SimpleVenueQueue2?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        fun fromQueue(item: SimpleVenueQueue, venueId: Int): SimpleVenueQueue2 {
            return SimpleVenueQueue2(item.id, item.size, item.duration, item.isAcceptingRequests,
                    venueId)
        }

        @JvmField val CREATOR = SimpleVenueQueueCreator()
    }
}
