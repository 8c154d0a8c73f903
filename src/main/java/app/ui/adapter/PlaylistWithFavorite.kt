/*
 * Pairs a playlist with its favorite flag, identified by the playlist's string form.
 */
package app.ui.adapter

import app.core2.Identifiable
import app.model.PlaylistEntity

data class PlaylistWithFavorite(val item : PlaylistEntity, val isFavorite: Boolean) : Identifiable{
    override val idText: String
        get() = item.toString()
}
