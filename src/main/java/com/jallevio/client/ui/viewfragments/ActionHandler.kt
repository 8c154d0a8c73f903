/*
 * Opens a tapped playlist through the playlist actions of the fragment's discovery view model.
 */
package com.jallevio.client.ui.viewfragments

import app.model.PlaylistEntity

internal class ActionHandler(
    private val fragment: DiscoveryFragment,
) : (PlaylistEntity) -> Unit {
    override fun invoke(it: PlaylistEntity) {
        discoveryViewModel(fragment).getPlaylistActions().openPlaylist(it)
    }
}
