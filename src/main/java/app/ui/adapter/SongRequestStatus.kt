/*
 * Request, venue and search headers share one enum, and HeaderType below is only another name for
 * it.
 */
package app.ui.adapter

/** Header rows of the lists; ListItem.HeaderItem carries one. */
enum class SongRequestStatus {
    MY_SINGLISTS, VENUES_OPEN, VENUES_CLOSED, VENUE_REQUEST_APPROVED, VENUE_REQUEST_PENDING, VARIANT,
    SEARCH_SONG, SEARCH_ARTIST, SEARCH_PLAYLIST, SEARCH_USER
}

/** The header kinds by the name the variant lists use. */
typealias HeaderType = SongRequestStatus
