/*
 * Hands a clicked playlist to onPlaylistClick of the view model that discoveryViewModel gives for
 * the fragment.
 */
package com.jallevio.client.ui.viewfragments

import app.model.PlaylistEntity

internal class LoadStateHandler(
    private val fragment: DiscoveryFragment,
) : (PlaylistEntity) -> Unit {
    override fun invoke(it: PlaylistEntity) {
        discoveryViewModel(fragment).onPlaylistClick(it)
    }
}
