/*
 * Implementations supply songs(), and songDetails is a default getter that returns it; both the
 * pair and its variant half may be null.
 */
package app.ui

import androidx.lifecycle.LiveData
import app.model.BrivaVio
import app.model.Song2

/** One song with the variant picked for it, as the song info screen shows it. */
interface SongRowActions {
    fun songs(): LiveData<Pair<Song2, BrivaVio?>?>

    val songDetails: LiveData<Pair<Song2, BrivaVio?>?> get() = songs()
}
