/*
 * Reads the venue screen's navigation arguments from a Bundle, in which both keys must be present.
 */
package app.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class VenueFragmentArgs(
    val venueId: Int,
    val privateVenueCode: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VenueFragmentArgs {
            return parseBundle(bundle)
        }

        /**
         * The class loader is set before any value is read from the Bundle.
         */
        fun parseBundle(bundle: Bundle): VenueFragmentArgs {
            bundle.classLoader = VenueFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("venueId")) {
                throw IllegalArgumentException("Required argument \"venueId\" is missing and does not have an android:defaultValue")
            } else {
                val venueId = bundle.getInt("venueId")
                // Only the key has to be present, not a value. A Bundle with venueId 3 and
                // privateVenueCode mapped to null yields VenueFragmentArgs(3, null), but a Bundle
                // lacking that key throws.
                return if (bundle.containsKey("privateVenueCode")) {
                    VenueFragmentArgs(
                        venueId,
                        bundle.getString("privateVenueCode")
                    )
                } else {
                    throw IllegalArgumentException("Required argument \"privateVenueCode\" is missing and does not have an android:defaultValue")
                }
            }
        }
    }
}
