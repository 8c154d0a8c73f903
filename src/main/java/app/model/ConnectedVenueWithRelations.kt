/*
 * Joins a ConnectedVenue with its venue and queue relations and assembles them into one object on
 * build. Equality and hashing compare all three parts.
 */
package app.model

import app.core2.Buildable

class ConnectedVenueWithRelations(
    private val connectedVenue: ConnectedVenue,
    private val venue: VenueWithRelations,
    private val queue: VenueQueueWithRelations
) : Buildable<ConnectedVenue> {

    /**
     * Writes the built venue and queue into the held ConnectedVenue and returns that same
     * instance. Each call therefore reassigns them on one object rather than making a new one.
     */
    override fun build(): ConnectedVenue {
        connectedVenue.venue = venue.build()
        connectedVenue.queue = queue.build()
        return connectedVenue
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectedVenueWithRelations) return false

        if (connectedVenue != other.connectedVenue) return false
        if (venue != other.venue) return false
        if (queue != other.queue) return false

        return true
    }

    override fun hashCode(): Int {
        var result = connectedVenue.hashCode()
        result = 31 * result + venue.hashCode()
        result = 31 * result + queue.hashCode()
        return result
    }

    override fun toString(): String {
        return "ConnectedVenueWithRelations(connectedVenue=${connectedVenue}, venue=${venue}, queue=${queue})"
    }


}
