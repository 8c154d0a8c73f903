/*
 * Maps a venue to a Room row and an Android parcel. fromVenue converts the network Venue and
 * builds opening hours, images and queues that each carry the venue id. Those three lists are
 * @Ignore, so they are neither stored in this table nor parceled, and they stay uninitialized on
 * instances made by Room or by createFromParcel. Equality counts the lists but hashing does not,
 * and parcel writes and reads follow one fixed field order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.core2.Identifiable
import com.jallevio.sdk.networking.models.Venue
import java.util.Date

@androidx.annotation.Keep
@Entity(tableName = "venues")
class Venue2(@PrimaryKey val id: Int, val created: Date, val updated: Date, val name: String,
             val description: String?, val streetAddress: String?, val city: String?,
             val postalCode: String?, val country: String?,
             @ColumnInfo(name = "private") private val privateFlag: Boolean, val location: GeoLocation,
             @ColumnInfo(name = "canonical_url") val canonicalUrl: String?,
             @ColumnInfo(name = "resource_id") val resourceId: String)
    : Timestamped(), Identifiable, Parcelable {

    /**
     * Only fromVenue assigns this here, and reading it before assignment throws; the same holds
     * for image and queues.
     */
    @Ignore
    lateinit var openingHours: List<VenueOpeningHours>

    @Ignore
    lateinit var image: List<Image2>

    @Ignore
    lateinit var queues: List<VenueQueueInfo>

    /**
     * Read-only view of the stored private column, whose backing field is private.
     */
    val isPrivate: Boolean
        get() = privateFlag

    /**
     * Both start null, so a venue from fromVenue or createFromParcel has no private code or
     * connected venue until one is set.
     */
    @Ignore var label: String? = null
    @Ignore var rank: Int? = null
    // The privateCode and connectedVenueId columns, read and written as label and rank.
    var privateCode: String?
        get() = label
        set(value) { label = value }
    var connectedVenueId: Int?
        get() = rank
        set(value) { rank = value }

    override val idText: String
        get() = id.toString()

    override fun equals(other: Any?): Boolean {
        if (other is Venue2) {
            // An uninitialized list compares as null. Two venues that both lack queues match on
            // that point, but one with an empty list and one without do not.
            return other.id == id && other.created == created && other.updated == updated &&
                    other.name == name && other.description == description &&
                    other.streetAddress == streetAddress && other.city == city &&
                    other.postalCode == postalCode && other.country == country &&
                    other.privateFlag == privateFlag && other.location == location &&
                    other.canonicalUrl == canonicalUrl &&
                    (if (other::openingHours.isInitialized) other.openingHours else null) ==
                    (if (::openingHours.isInitialized) openingHours else null) &&
                    (if (other::image.isInitialized) other.image else null) ==
                    (if (::image.isInitialized) image else null) &&
                    (if (other::queues.isInitialized) other.queues else null) ==
                    (if (::queues.isInitialized) queues else null) && other.resourceId == resourceId
        }
        // Any argument that is not a Venue2 falls through to the inherited equals.
        return super.equals(other)
    }

    override fun hashCode(): Int {
        // Covers the same scalar fields as equals but leaves out the three lists, so venues that
        // are equal still hash alike.
        var result = id
        result = 31 * result + created.hashCode()
        result = 31 * result + updated.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (streetAddress?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (postalCode?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (if (privateFlag) 1 else 0)
        result = 31 * result + location.hashCode()
        result = 31 * result + (canonicalUrl?.hashCode() ?: 0)
        result = 31 * result + resourceId.hashCode()
        return result
    }

    override fun toString(): String {
        return "Venue(id=$id, created=$created, updated=$updated, name=$name, " +
                "description=$description, " + "streetAddress=$streetAddress, city=$city, " +
                "postalCode=$postalCode, country=$country, isPrivate=$privateFlag, " +
                "location=$location, canonicalURL=$canonicalUrl, resourceId=$resourceId)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes thirteen values in the exact order createFromParcel reads them; the three lists are
     * not written.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        // Dates go out as Serializable and are cast back to Date on read. Location uses its own
        // writer and GeoLocation.CREATOR, so its data sits between the private flag and
        // canonicalUrl.
        out.writeSerializable(created)
        out.writeSerializable(updated)
        out.writeString(name)
        out.writeString(description)
        out.writeString(streetAddress)
        out.writeString(city)
        out.writeString(postalCode)
        out.writeString(country)
        out.writeInt((if (privateFlag) 1 else 0))
        location.writeToParcel(out, flags)
        out.writeString(canonicalUrl)
        out.writeString(resourceId)
    }

    class VenueCreator : Parcelable.Creator<Venue2> {

        override fun createFromParcel(parcel: Parcel): Venue2 {
            // The flag is read as an int, with nonzero meaning private. Nullable strings that were
            // written as null come back as null.
            return Venue2(parcel.readInt(), parcel.readSerializable() as Date,
                    parcel.readSerializable() as Date, parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readInt() != 0,
                    GeoLocation.CREATOR.createFromParcel(parcel), parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<Venue2?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        fun fromVenue(item: Venue): Venue2 {
            val openingHours = item.openingHours.map { VenueOpeningHours.fromOpeningHours(it, item.id) }
            // A missing image container yields an empty list, so image is still assigned.
            val images = item.image?.values?.map { Image2.from(it,
                    venueId = item.id) } ?: emptyList()
            val queues = item.queues.map { VenueQueueInfo.fromVenueQueue(it, item.id) }

            val venue = Venue2(item.id, item.created, item.updated, item.name, item.description,
                    item.streetAddress, item.city, item.postalCode, item.country, item.isPrivate,
                    GeoLocation.create(item.location), item.canonicalURL, item.resourceId)

            // Assigning all three lists right after construction lets every venue from fromVenue
            // be compared and read without an uninitialized-property error.
            venue.openingHours = openingHours
            venue.image = images
            venue.queues = queues

            return venue
        }

        /**
         * Android locates the parcel creator through this static field.
         */
        @JvmField val CREATOR = VenueCreator()
    }
}
