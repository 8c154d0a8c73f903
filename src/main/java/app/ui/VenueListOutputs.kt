/*
 * Implementations supply getVenue, and venues is a default getter that returns it; VenueListInputs
 * declares no members at all.
 */
package app.ui

import androidx.lifecycle.LiveData
import app.model.Venue2

/** What the venue info screen shows: the venue. */
interface VenueListOutputs {
    fun getVenue(): LiveData<Venue2>

    /** The name the venue info screen reads the venue by. */
    val venues: LiveData<Venue2> get() = getVenue()
}

/** What the venue info screen takes: nothing besides its venue id. */
interface VenueListInputs
