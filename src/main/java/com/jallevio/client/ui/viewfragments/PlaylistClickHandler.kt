/*
 * Handles a click on an artist item by adding it to the tag listener's history, then opening it
 * through onSongClicked.
 */
package com.jallevio.client.ui.viewfragments

import app.model.Artist2

class PlaylistClickHandler(
    private val fragment: SearchFragment
) : (Artist2) -> Unit {

    override fun invoke(item: Artist2) = handlePlaylistClick(item)

    private fun handlePlaylistClick(item: Artist2) {
        fragment.viewModel.tagListener.addToHistory(item)
        fragment.viewModel.tagListener.onSongClicked(item)
    }
}
