/*
 * rename is a default that calls renamePlaylist with the same title.
 */
package app.ui

/** Renames the singlist. */
interface PlaylistDetailActions {
    fun renamePlaylist(title: String)

    fun rename(title: String) = renamePlaylist(title)
}
