/*
 * Either Connected, holding venue, queue and a join code that may be null, or the Disconnected
 * singleton.
 */
package app.core2

import app.model.Venue2
import app.model.VenueQueueInfo

/** Whether the app is connected to a venue's queue, and to which, with the code it joined with. */
sealed class VenueState {
    data class Connected(val venue: Venue2, val queue: VenueQueueInfo, val code: String?) : VenueState()

    object Disconnected : VenueState()
}
