package rn

/** The venue session a song row is bound with (VenueConnectionManager.connectionState's value). */
typealias y_2<T> = Triple<*, *, T>
