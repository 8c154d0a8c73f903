/*
 * Read-only streams for the countdown screen; venueLookup may hold null, and the variant half of
 * its pair may be null too.
 */
package ui

import androidx.lifecycle.LiveData
import app.model.BrivaVio
import app.model.Song2

/** What the countdown screen shows: the milliseconds left and the song with its variant. */
interface CountdownSink {
    val secondsLive: LiveData<Long>
    val venueLookup: LiveData<Pair<Song2, BrivaVio?>?>
}
