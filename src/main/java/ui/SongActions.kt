/*
 * Extends LibraryDataSource, so an implementer must also provide everything that interface
 * declares.
 */
package ui

import app.common.LibraryDataSource
import app.model.PlaylistEntity

/** The add-to-singlist screen's action: add the chosen songs to this singlist. */
interface SongActions : LibraryDataSource {
    fun addSongToPlaylist(playlist: PlaylistEntity)
}
