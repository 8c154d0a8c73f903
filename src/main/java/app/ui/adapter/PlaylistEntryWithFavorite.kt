/*
 * Pairs a playlist entry with its favorite flag, identified by the entry's string form.
 */
package app.ui.adapter

import app.core2.Identifiable
import app.model.PlaylistEntryItem

data class PlaylistEntryWithFavorite(val item : PlaylistEntryItem, val isFavorite: Boolean) : Identifiable{
    override val idText: String
        get() = item.toString()
}
