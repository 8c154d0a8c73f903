/*
 * Streams only: the look-up is started elsewhere, and each outcome arrives on its own stream.
 */
package ui

import androidx.lifecycle.LiveData
import app.model.Venue2

/** What a private-code look-up publishes: an error message, or the venue found with its code. */
interface VenueSink {
    val errors: LiveData<String>
    val venue: LiveData<Pair<Venue2, String>>
}
