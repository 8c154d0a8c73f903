/*
 * A venue's status together with its queues. create maps each SDK queue through
 * SimpleVenueQueue2.fromQueue, passing the venue's id to every queue. The parcel holds the id,
 * then the queue count, then each queue written by its own writeToParcel; CREATOR reads the id and
 * the count, then reads that many queues with SimpleVenueQueue2.CREATOR. Equality compares the id
 * and the queue lists element by element in order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.jallevio.sdk.networking.models.VenueStatus

class VenueStatusWithQueues(
        val id: Int,
        val queues: List<SimpleVenueQueue2>
) : Parcelable {
    companion object Factory {
        @JvmField val CREATOR = object : Parcelable.Creator<VenueStatusWithQueues> {
            // Kotlin evaluates arguments left to right, so the id is read before the count and the
            // queues, matching the write order.
            override fun createFromParcel(source: Parcel) = VenueStatusWithQueues(source.readInt(), mutableListOf<SimpleVenueQueue2>().also {
                // A count of 0 yields an empty list.
                val size = source.readInt()
                for (i in 0 until size) {
                    it.add(SimpleVenueQueue2.CREATOR.createFromParcel(source))
                }
            })

            override fun newArray(size: Int): Array<VenueStatusWithQueues?> = arrayOfNulls(size)
        }

        fun create(item: VenueStatus): VenueStatusWithQueues {
            val queues = item.queues.map {
                // Each queue gets the venue's id from item.id.
                SimpleVenueQueue2.fromQueue(it, item.id)
            }

            return VenueStatusWithQueues(
                    id = item.id,
                    queues = queues
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // region equals, hashCode and toString
    @SuppressWarnings("EqualsAlwaysReturnsTrueOrFalse", "EqualsWhichDoesntCheckParameterClass")
    override fun equals(other: Any?): Boolean {
        return if (other !is VenueStatusWithQueues) {
            // Any.equals is an identity check, so any non-VenueStatusWithQueues gives false.
            super.equals(other)
        } else {
            id == other.id &&
            queues == other.queues
        }
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + queues.hashCode()
        return result
    }

    override fun toString(): String {
        return "VenueStatus(id=$id, queues=$queues)"
    }
    // endregion

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // The size goes before the queues so the reader knows how many follow; two queues give id,
        // 2, queue, queue.
        dest.writeInt(queues.size)
        queues.forEach {
            it.writeToParcel(dest, flags)
        }
    }
}
