package app.core2

/** The venue list kinds a ResponseIndex row is stored under, by name. */
enum class ListType { VENUE_DEFAULT, VENUE_SEARCH }
