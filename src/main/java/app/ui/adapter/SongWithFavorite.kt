/*
 * Wraps a Song2 and its favourite flag as an Identifiable row.
 */
package app.ui.adapter

import app.core2.Identifiable
import app.model.Song2

/**
 * Data-class equality still compares isFavorite, unlike idText.
 */
data class SongWithFavorite(val item : Song2, val isFavorite: Boolean) : Identifiable{
    val favorite get() = isFavorite
    /**
     * The id is the song's toString(), so isFavorite is not part of the identity.
     */
    override val idText: String
        get() = item.toString()
}
