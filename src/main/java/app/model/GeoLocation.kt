/*
 * Holds a latitude and longitude pair that can travel through an Android Parcel, built either from
 * the SDK Location by create or from a parcel by CREATOR. writeToParcel writes latitude then
 * longitude, and createFromParcel reads them back in that same order, so the two must change
 * together. Equality and hashing both use the two coordinates.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.jallevio.sdk.networking.models.Location

class GeoLocation(
        val latitude: Double,
        val longitude: Double
) : Parcelable {
    companion object LocationFactory {
        @JvmField val CREATOR = object : Parcelable.Creator<GeoLocation> {
            // Reads latitude first because writeToParcel writes it first.
            override fun createFromParcel(source: Parcel) = GeoLocation(
                    latitude = source.readDouble(),
                    longitude = source.readDouble()
            )

            override fun newArray(size: Int): Array<GeoLocation?> = arrayOfNulls(size)
        }

        fun create(item: Location): GeoLocation = GeoLocation(
                latitude = item.latitude,
                longitude = item.longitude
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    // region equals, hashCode and toString
    @SuppressWarnings("EqualsAlwaysReturnsTrueOrFalse", "EqualsWhichDoesntCheckParameterClass")
    override fun equals(other: Any?): Boolean {
        return if (other !is GeoLocation) {
            // Any.equals is an identity check, so any non-GeoLocation gives false here.
            super.equals(other)
        } else {
            // Double.compareTo uses a total order: NaN equals NaN and 0.0 differs from -0.0, which
            // agrees with Double.hashCode in hashCode.
            latitude.compareTo(other.latitude) == 0 &&
            longitude.compareTo(other.longitude) == 0
        }
    }

    override fun hashCode(): Int {
        var result = latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        return result
    }

    override fun toString(): String {
        return "Location(latitude=$latitude, longitude=$longitude)"
    }
    // endregion

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }
}
