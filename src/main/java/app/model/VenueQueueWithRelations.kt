/*
 * Pairs a queue with its opening hours; build writes the hours onto that same queue object and
 * returns it.
 */
package app.model

import app.core2.Buildable

data class VenueQueueWithRelations(val queue: VenueQueueInfo, val openingHours: List<VenueOpeningHours>) : Buildable<VenueQueueInfo> {
    override fun build(): VenueQueueInfo {
        val queue = this.queue
        queue.openingHours = openingHours
        return queue
    }
}
