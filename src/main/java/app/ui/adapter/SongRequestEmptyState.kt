/*
 * Holds one constant only, with no fields or methods.
 */
package app.ui.adapter

/** Empty-state rows of the lists; ListItem.EmptyItem carries one. */
enum class SongRequestEmptyState {
    VENUE_REQUEST_EMPTY
}
