/*
 * Holds the navigation arguments for a queue countdown screen, which fromBundle reads from a
 * Bundle.
 */
package app.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class QueueCountdownFragmentArgs(val songId: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QueueCountdownFragmentArgs {
            return parseBundle(bundle)
        }

        /**
         * The class loader is set before reading. songId is required, so a Bundle without that key
         * throws IllegalArgumentException instead of defaulting to 0.
         */
        fun parseBundle(bundle: Bundle): QueueCountdownFragmentArgs {
            bundle.classLoader = QueueCountdownFragmentArgs::class.java.classLoader
            return if (!bundle.containsKey("songId")) {
                throw IllegalArgumentException("Required argument \"songId\" is missing and does not have an android:defaultValue")
            } else {
                QueueCountdownFragmentArgs(bundle.getInt("songId"))
            }
        }
    }
}
