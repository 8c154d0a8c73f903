/*
 * The constants alternate between header and placeholder, with approved requests first and pending
 * second.
 */
package app.ui.adapter

/** The sections of the venue requests' empty row that are shown: each header and its placeholder. */
enum class EmptyViewStructureKeys {
    HEADER_VENUE_REQUEST_APPROVED, EMPTY_VENUE_APPROVED_REQUESTS, HEADER_VENUE_REQUEST_PENDING, EMPTY_VENUE_PENDING_REQUESTS
}
