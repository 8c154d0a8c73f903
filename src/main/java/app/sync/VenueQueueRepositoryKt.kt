/*
 * Builds a VenueQueueRepository that shares the receiving VenueRepository's hybridStore.
 */
package app.sync

fun VenueRepository.createVenueQueueRepository(): VenueQueueRepository {
    return VenueQueueRepository(this.hybridStore)
}
