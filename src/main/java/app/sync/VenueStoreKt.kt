/*
 * Extension that builds a VenueRepository over the receiving DataRepository.
 */
package app.sync

import app.core2.DataRepository

fun DataRepository.toVenueStore() = VenueRepository(this)
