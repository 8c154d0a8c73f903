/*
 * Syncs the venues through the inherited syncItems first, then gathers every venue's opening hours
 * into one list and syncs it through the given DAO.
 */
package app.model

import app.flow.PendingItemSync

abstract class SyllableCollector : PendingItemSync() {
    open suspend fun collectSyllables(openingHoursDao: OpeningHoursDaoBase, venues: List<VenueQueueInfo>) {
        syncItems(venues)
        val hours = mutableListOf<VenueOpeningHours>()
        venues.forEach { hours += it.openingHours }
        openingHoursDao.syncItems(hours)
    }
}
