/*
 * Links a venue id to a response index id. Equality and hashing use only those two ids, not count.
 */
package app.model

class VenueResponseIndexJoin(val venueId: Int, val indexId: String) {
    companion object Factory {
        fun create(venue: Venue2, index: ResponseIndex) =
            VenueResponseIndexJoin(venue.id, index.id)
    }

    /**
     * Starts at 0 and can only be set from inside this class.
     */
    var count = 0
        private set

    // region equals, hashCode and toString
    @SuppressWarnings("EqualsAlwaysReturnsTrueOrFalse", "EqualsWhichDoesntCheckParameterClass")
    override fun equals(other: Any?): Boolean {
        return if (other !is VenueResponseIndexJoin) {
            super.equals(other)
        } else {
            venueId == other.venueId && indexId == other.indexId
        }
    }

    override fun hashCode(): Int {
        // Int.hashCode is the value itself, so venueId 2 gives 62 plus the hash of indexId.
        return 31 * venueId.hashCode() + indexId.hashCode()
    }

    override fun toString(): String {
        return "VenueResponseIndexJoin(venueId=$venueId, indexId=$indexId)"
    }
    // endregion
}
