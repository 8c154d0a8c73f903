/*
 * Carries a venue id and an optional private venue code as navigation arguments, with value
 * equality and a Bundle reader that demands both keys.
 */
package app.ui

import android.os.Bundle
import androidx.navigation.NavArgs

class VenueQueueFragmentArgs(
    val venueId: Int,
    val privateVenueCode: String?
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        return this === other || (other is VenueQueueFragmentArgs && venueId == other.venueId
                && privateVenueCode == other.privateVenueCode)
    }

    override fun hashCode(): Int {
        // E.g. venueId 2 with a null code hashes to 62; a non-null code adds its string hash.
        return venueId * 31 + (privateVenueCode?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "VenueQueueFragmentArgs(venueId=$venueId, privateVenueCode=$privateVenueCode)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VenueQueueFragmentArgs {
            bundle.classLoader = VenueQueueFragmentArgs::class.java.classLoader
            // The venueId key is checked first, so a bundle missing both keys reports venueId.
            return if (bundle.containsKey("venueId")) {
                VenueQueueFragmentArgs(
                    bundle.getInt("venueId"),
                    if (bundle.containsKey("privateVenueCode")) {
                        bundle.getString("privateVenueCode")
                    } else {
                        throw IllegalArgumentException("Required argument \"privateVenueCode\" is missing and does not have an android:defaultValue")
                    }
                )
            } else {
                throw IllegalArgumentException("Required argument \"venueId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
