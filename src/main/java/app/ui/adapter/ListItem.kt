package app.ui.adapter

import app.core2.Identifiable

/**
 * Union of item-kinds that this adapter can display
 *
 * An [Identifiable] item represents a regular item in the list that's visually represented by
 * an item row.
 */
sealed class ListItem {
    /**
     * Only one payload is present per kind. Each asX accessor below returns null for every other
     * kind.
     */
    data class Header(val header: SongRequestStatus) : ListItem()
    data class Item(val item: Identifiable) : ListItem()
    /**
     * The views list may be null.
     */
    data class Empty(
        val empty: SongRequestEmptyState,
        val views: List<*>?
    ) : ListItem()

    data class Footer(val footer: SongRequestFooter) : ListItem()
    fun asEmpty(): SongRequestEmptyState? {
        return ((this as? Empty))?.empty
    }

    fun asViews(): List<*>? {
        return (this as? Empty)?.views
    }

    fun asFooter(): SongRequestFooter? {
        return (this as? Footer)?.footer
    }

    fun asHeader(): SongRequestStatus? {
        return (this as? Header)?.header
    }

    fun asItem(): Identifiable? {
        return (this as? Item)?.item
    }
}
