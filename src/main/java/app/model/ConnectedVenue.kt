/*
 * Records a venue connection with nullable venue and queue ids, plus venue and queue objects
 * assigned later, and parcels only the constructor fields. Each nullable id goes out as a presence
 * int followed by the value, and ConnectedVenueParcelCreator reads them back in that same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.core2.Identifiable
import java.util.Date

data class ConnectedVenue(val id: String,
                          val code: String?,
                          val connectionDate: Date,
                          val venueId: Int?,
                          val venueQueueId: Int?) : Timestamped(), Identifiable, Parcelable {
    /**
     * Neither venue nor queue is parceled, so an unparceled instance has both unset until
     * assigned.
     */
    lateinit var venue: Venue2

    lateinit var queue: VenueQueueInfo

    override fun describeContents(): Int = 0

    /**
     * Replaces the data-class equality so the late-set venue and queue count too: for each, both
     * sides must have it set and equal, or both must have it unset.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ConnectedVenue) {
            other.id == id &&
            other.code == code &&
            other.connectionDate == connectionDate &&
            other.venueId == venueId &&
            other.venueQueueId == venueQueueId &&
            other::venue.isInitialized == this::venue.isInitialized &&
            (!this::venue.isInitialized || other.venue == venue) &&
            other::queue.isInitialized == this::queue.isInitialized &&
            (!this::queue.isInitialized || other.queue == queue)
        }
        else super.equals(other)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(code)
        out.writeSerializable(connectionDate)
        // A venueId of 42 is written as 1 then 42, and a null one as a lone 0.
        if(venueId == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(venueId)
        }
        if(venueQueueId == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(venueQueueId)
        }
    }

    override val idText: String
        get() = id

    class ConnectedVenueParcelCreator : Parcelable.Creator<ConnectedVenue> {
        /**
         * Reads each presence int first and reads the id only when that int is nonzero, matching
         * writeToParcel.
         */
        override fun createFromParcel(input: Parcel) = ConnectedVenue(
                input.readString(),
                input.readString(),
                input.readSerializable() as Date,
                if(input.readInt() == 0)
                    null
                else
                    input.readInt(),
                if(input.readInt() == 0)
                    null
                else
                    input.readInt())

        override fun newArray(size: Int): Array<ConnectedVenue?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConnectedVenue> = ConnectedVenue.ConnectedVenueParcelCreator()
    }
}
