/*
 * Two one-line extensions that hand on app.sync's venue store builders, renamed on import so each
 * body plainly calls the app.sync function and not itself.
 */
package sync

import app.core2.DataRepository
import app.sync.VenueRepository
import app.sync.createVenueQueueRepository as queueRepository
import app.sync.toVenueStore as venueStore

/** The venue stores under the package the venue requests screen imports them from. */
fun DataRepository.toVenueStore(): VenueRepository = venueStore()

fun VenueRepository.createVenueQueueRepository() = queueRepository()
