/*
 * Holds one opening-hours entry and converts it from the SDK model and to and from an Android
 * Parcel. The weekday travels as its enum constant name in both paths and is turned back with
 * valueOf, so a name with no matching constant throws IllegalArgumentException. writeToParcel and
 * ParcelCreator must keep one field order. Nullable ids are written as a presence flag followed by
 * the value. Equality and hashing cover all six fields.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.core2.Identifiable
import com.jallevio.sdk.networking.models.OpeningHours

class VenueOpeningHours(
    val hoursId: Int,
    val weekday: Weekday,
    val fromHour: String,
    val toHour: String,
    val venueId: Int?,
    val venueQueueId: Int?
) : Timestamped(), Identifiable, Parcelable {

    override val idText get() = hoursId.toString()

    /** The name the venue map reads the day by. */
    val day get() = weekday

    /**
     * dayNumber runs from 1 for MONDAY to 7 for SUNDAY, with Monday first.
     */
    enum class Weekday(val dayNumber: Int) {
        MONDAY(1), TUESDAY(2), WEDNESDAY(3), THURSDAY(4), FRIDAY(5), SATURDAY(6), SUNDAY(7);

        /** The name the venue map reads the day's number by. */
        val number get() = dayNumber
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VenueOpeningHours) return false

        if (hoursId != other.hoursId) return false
        if (weekday != other.weekday) return false
        if (fromHour != other.fromHour) return false
        if (toHour != other.toHour) return false
        if (venueId != other.venueId) return false
        if (venueQueueId != other.venueQueueId) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from hoursId and folds in each later field, multiplying by 31 each time; a null
        // id adds 0.
        var result = hoursId
        result = 31 * result + weekday.hashCode()
        result = 31 * result + fromHour.hashCode()
        result = 31 * result + toHour.hashCode()
        result = 31 * result + (venueId?.hashCode() ?: 0)
        result = 31 * result + (venueQueueId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The text is labelled OpeningHours rather than with the class name.
        return "OpeningHours(id=${hoursId}, weekday=${weekday}, fromHour=${fromHour}, toHour=${toHour}, venueId=${venueId}, venueQueueId=${venueQueueId})"
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(hoursId)
        // The name, for example "FRIDAY", is what createFromParcel passes to valueOf.
        writeString(weekday.name)
        writeString(fromHour)
        writeString(toHour)
        // venueId 7 writes 1 and then 7, while null writes only 0.
        if (venueId != null) {
            writeInt(1)
            writeInt(venueId)
        } else {
            writeInt(0)
        }
        if (venueQueueId != null) {
            writeInt(1)
            writeInt(venueQueueId)
        } else {
            writeInt(0)
        }
    }

    class ParcelCreator : Parcelable.Creator<VenueOpeningHours> {
        /**
         * Reads in write order, and each flag int decides whether a second int is read for that
         * nullable id.
         */
        override fun createFromParcel(parcel: Parcel): VenueOpeningHours = with(parcel) {
            VenueOpeningHours(
                hoursId = readInt(),
                weekday = Weekday.valueOf(readString()!!),
                fromHour = readString()!!,
                toHour = readString()!!,
                venueId = if (readInt() != 0) readInt() else null,
                venueQueueId = if (readInt() != 0) readInt() else null
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<VenueOpeningHours>(size)
    }

    companion object {
        /**
         * The SDK weekday's toString must match a constant name exactly, such as "MONDAY". Both
         * ids default to null when the caller does not pass them.
         */
        fun fromOpeningHours(item: OpeningHours, venueId: Int? = null, venueQueueId: Int? = null): VenueOpeningHours {
            return VenueOpeningHours(
                hoursId = item.id,
                weekday = Weekday.valueOf(item.weekday.toString()),
                fromHour = item.fromHour,
                toHour = item.toHour,
                venueId = venueId,
                venueQueueId = venueQueueId
            )
        }

        /**
         * The static CREATOR that Android reads to unparcel this type.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VenueOpeningHours> = ParcelCreator()
    }
}
