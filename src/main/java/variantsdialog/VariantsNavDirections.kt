/*
 * Each call builds a fresh Bundle for the add-to-singlist destination, which has to read the array
 * under the key songIds.
 */
package variantsdialog

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jallevio.client.R

object VariantsNavDirections {
    /** To adding the songs of [songIds] to a singlist. */
    fun toPlaylist(songIds: IntArray): NavDirections = object : NavDirections {
        override val actionId = R.id.addToPlaylistFragment
        override val arguments = Bundle().apply { putIntArray("songIds", songIds) }
    }
}
