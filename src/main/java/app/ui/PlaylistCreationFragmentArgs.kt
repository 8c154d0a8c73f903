/*
 * Holds the nullable song id array passed to the playlist creation screen and rebuilds it from a
 * navigation Bundle.
 */
package app.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import java.util.Arrays

class PlaylistCreationFragmentArgs(
    val songIds: IntArray?
) : NavArgs {

    // Arrays are compared by reference here, while the hash uses their content
    override fun equals(other: Any?): Boolean {
        return this === other || (other is PlaylistCreationFragmentArgs && songIds == other.songIds)
    }

    override fun hashCode(): Int {
        return if (songIds == null) 0 else Arrays.hashCode(songIds)
    }

    override fun toString(): String {
        // Arrays.toString prints the element values, or "null" when songIds is null.
        return "PlaylistCreationFragmentArgs(songIds=" + Arrays.toString(songIds) + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlaylistCreationFragmentArgs {
            // Points the bundle at this class's class loader before any value is read from it.
            bundle.classLoader = PlaylistCreationFragmentArgs::class.java.classLoader
            // The key must be present, but its value may be null: a key stored with a null array
            // gives songIds == null rather than an exception.
            return if (bundle.containsKey("songIds")) {
                PlaylistCreationFragmentArgs(bundle.getIntArray("songIds"))
            } else {
                throw IllegalArgumentException("Required argument \"songIds\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
