/*
 * Assembles a venue from loaded relations: build writes opening hours, images and built queues
 * into venue and returns that same instance.
 */
package app.model

import app.core2.Buildable

data class VenueWithRelations(
    val venue: Venue2,
    private val openingHours: List<VenueOpeningHours>,
    private val image: List<Image2>,
    private val queues: List<VenueQueueWithRelations>
): Buildable<Venue2> {

    override fun build(): Venue2 {
        venue.openingHours = openingHours
        venue.image = image
        venue.queues = queues.map { it.build() }
        return venue
    }
}
