/*
 * Reads the queue position from a navigation Bundle; a missing key yields 0, the first entry,
 * because getInt defaults to 0.
 */
package qg

import android.os.Bundle
import androidx.navigation.NavArgs

/** The queue version screen's argument: the position in the queue of the song whose version is chosen. */
data class QueueVariantSelectionArgs(val queueIndex: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = QueueVariantSelectionArgs(bundle.getInt("queueIndex"))
    }
}
