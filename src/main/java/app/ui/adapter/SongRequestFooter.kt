/*
 * Has one constant, named like FooterType's clear-history footer, but it is a separate type.
 */
package app.ui.adapter

/** Footer rows of the lists; ListItem.FooterItem carries one. */
enum class SongRequestFooter {
    SEARCH_CLEAR_HISTORY
}
