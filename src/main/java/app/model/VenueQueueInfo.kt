/*
 * Models one queue at a venue, converted from the networking VenueQueue by fromVenueQueue, which
 * also attaches the queue's opening hours. It is Parcelable: writeToParcel and CREATOR move the
 * nine constructor values in a fixed order, delegating location to GeoLocation, but openingHours
 * does not cross the parcel. equals, hashCode and toString are written by hand so the lateinit
 * openingHours is checked for initialization before it is touched.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.core2.Identifiable
import com.jallevio.sdk.networking.models.VenueQueue

class VenueQueueInfo(
    val id: Int,
    val name: String,
    val description: String?,
    val location: GeoLocation,
    val size: Int,
    val duration: Int,
    val isAcceptingRequests: Boolean,
    val resourceId: String,
    val venueId: Int
): Timestamped(), Identifiable, Parcelable {

    /**
     * Reading it before assignment throws UninitializedPropertyAccessException; fromVenueQueue
     * sets it, createFromParcel leaves it unset, and equals checks isInitialized for this reason.
     */
    lateinit var openingHours: List<VenueOpeningHours>

    /** The name the venue map reads it by. */
    val acceptingRequests get() = isAcceptingRequests

    /**
     * openingHours is compared only when set on both sides; if set on only one side, the objects
     * differ. Other types go to the superclass equals.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is VenueQueueInfo) {
            other.id == id &&
            other.name == name &&
            other.description == description &&
            other.location == location &&
            other.size == size &&
            other.duration == duration &&
            other.isAcceptingRequests == isAcceptingRequests &&
            other.venueId == venueId &&
            (if (::openingHours.isInitialized && other::openingHours.isInitialized) {
                other.openingHours == openingHours
            } else {
                ::openingHours.isInitialized == other::openingHours.isInitialized
            }) &&
            other.resourceId == resourceId
        } else super.equals(other)
    }

    override val idText: String get() {
        return id.toString()
    }

    /**
     * Leaves out openingHours, which equals compares only conditionally, so objects that equals
     * treats as equal always share a hash.
     */
    override fun hashCode(): Int {
        var result = id
        result = result * 31 + name.hashCode()
        result = result * 31 + (description?.hashCode() ?: 0)
        result = result * 31 + location.hashCode()
        result = result * 31 + size
        result = result * 31 + duration
        result = result * 31 + (if (isAcceptingRequests) 1 else 0)
        result = result * 31 + resourceId.hashCode()
        result = result * 31 + venueId

        return result
    }

    override fun toString(): String {
        return "VenueQueue(id=$id, name=$name, description=$description, location=$location, size=$size, duration=$duration, isAcceptingRequests=$isAcceptingRequests, resourceId=$resourceId, venueId=$venueId)" // Does not include openingHours
    }

    /**
     * description is nullable and goes through writeString, which accepts null; the read side
     * restores it with readString without !!, unlike name and resourceId.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeString(description)
        // GeoLocation writes its fields inline at this position, and createFromParcel reads them
        // back at the same point through GeoLocation.CREATOR.
        location.writeToParcel(out, flags)
        out.writeInt(size)
        out.writeInt(duration)
        out.writeInt(if (isAcceptingRequests) 1 else 0)
        out.writeString(resourceId)
        out.writeInt(venueId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VenueQueueInfo> = object: Parcelable.Creator<VenueQueueInfo> {
            // A copy built here has no openingHours, so by equals it differs from an original
            // whose hours were set.
            override fun createFromParcel(parcel: Parcel): VenueQueueInfo {
                return VenueQueueInfo(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    GeoLocation.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<VenueQueueInfo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Opening hours are built first, with venueQueueId taken from item.id, the same value the
         * new object receives as its id. They are assigned after construction because the property
         * is not a constructor parameter.
         */
        fun fromVenueQueue(
            item: VenueQueue,
            venueId: Int
        ): VenueQueueInfo {
            val openingHours = item.openingHours.map {
                VenueOpeningHours.fromOpeningHours(
                    it,
                    venueQueueId = item.id
                )
            }
            val venueQueue = VenueQueueInfo(
                item.id,
                item.name,
                item.description,
                GeoLocation.create(item.location),
                item.size,
                item.duration,
                item.isAcceptingRequests,
                item.resourceId,
                venueId
            )
            venueQueue.openingHours = openingHours
            return venueQueue
        }
    }
}
