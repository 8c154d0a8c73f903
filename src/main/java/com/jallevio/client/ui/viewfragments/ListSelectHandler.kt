/*
 * Passes a selected song to selectSong on the fragment's discovery view model playlist actions.
 */
package com.jallevio.client.ui.viewfragments

import model.Song

internal class ListSelectHandler(
    private val fragment: DiscoveryFragment,
) : (Song) -> Unit {
    override fun invoke(it: Song) {
        discoveryViewModel(fragment).getPlaylistActions().selectSong(it)
    }
}
