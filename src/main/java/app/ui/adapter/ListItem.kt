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
    data class HeaderItem(val header: SongRequestStatus) : ListItem()
    data class ContentItem(val item: Identifiable) : ListItem()
    /**
     * The views list may be null.
     */
    data class EmptyItem(
        val empty: SongRequestEmptyState,
        val views: List<*>?
    ) : ListItem()

    data class FooterItem(val footer: Any) : ListItem()
    fun asEmpty(): SongRequestEmptyState? {
        return ((this as? EmptyItem))?.empty
    }

    fun asViews(): List<*>? {
        return (this as? EmptyItem)?.views
    }

    fun asFooter(): Any? {
        return (this as? FooterItem)?.footer
    }

    fun asHeader(): SongRequestStatus? {
        return (this as? HeaderItem)?.header
    }

    /** The row's item, by the name the venue requests read it. */
    val data get() = asItem()

    fun asItem(): Identifiable? {
        return (this as? ContentItem)?.item
    }

    companion object {
        /** A singlist entry's row. */
        fun Entry(item: Identifiable): ListItem = ContentItem(item)
        fun Header(header: SongRequestStatus) = HeaderItem(header)
        fun Content(item: Identifiable) = ContentItem(item)
        fun ShowMore(footer: FooterType) = FooterItem(footer)
        /** A venue request's row and the requests' empty sections. */
        fun RequestItem(item: Identifiable): ListItem = ContentItem(item)
        fun EmptyState(empty: SongRequestEmptyState, views: List<*>?): ListItem = EmptyItem(empty, views)
    }
}
