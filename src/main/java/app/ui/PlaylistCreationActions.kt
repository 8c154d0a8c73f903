/*
 * One action that takes the new singlist's title; the implementer does the creation.
 */
package app.ui

/** Creates a singlist with the given title. */
interface PlaylistCreationActions {
    fun createPlaylist(title: String)
}
