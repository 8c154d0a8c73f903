/*
 * Three LiveData properties the implementer supplies, and no-argument methods that return them
 * under the screen's names. Only playlist may hold null.
 */
package app.ui

import androidx.lifecycle.LiveData
import app.model.PlaylistEntity

/** The singlist being renamed, the renamed singlist once saved, and whether the rename failed. */
interface PlaylistRenameActions {
    val playlist: LiveData<PlaylistEntity?>
    val playlistUpdatesLive: LiveData<PlaylistEntity>
    val renameFailed: LiveData<Boolean>

    fun playlist() = playlist
    fun renamed() = playlistUpdatesLive
    fun error() = renameFailed
}
