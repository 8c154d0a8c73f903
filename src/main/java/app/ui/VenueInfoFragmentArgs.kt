/*
 * Carries the required integer venueId navigation argument and reads it back from a Bundle,
 * failing if the key is absent.
 */
package app.ui

import android.os.Bundle
import androidx.navigation.NavArgs

class VenueInfoFragmentArgs(
    val venueId: Int
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        return this === other || (other is VenueInfoFragmentArgs && venueId == other.venueId)
    }

    override fun hashCode(): Int {
        // The id itself serves as the hash, e.g. venueId 42 hashes to 42.
        return venueId
    }

    override fun toString(): String {
        return "VenueInfoFragmentArgs(venueId=$venueId)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VenueInfoFragmentArgs {
            bundle.classLoader = VenueInfoFragmentArgs::class.java.classLoader
            // containsKey guards getInt, which would otherwise give 0 for a missing key and hide
            // the absent argument.
            return if (bundle.containsKey("venueId")) {
                VenueInfoFragmentArgs(bundle.getInt("venueId"))
            } else {
                throw IllegalArgumentException("Required argument \"venueId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
