/*
 * Pairs a play history entry with a favorite flag, identified by the entry's toString text.
 */
package app.ui.adapter

import app.core2.Identifiable
import app.model.PlayHistoryEntry

data class SongHistoryEntryWithFavorite(
    val item: PlayHistoryEntry,
    val isFavorite: Boolean
): Identifiable {
    override val idText: String get() {
        return item.toString()
    }
}
