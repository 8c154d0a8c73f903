/*
 * Handles a click on a playlist entity by recording it in the tag listener's history first, then
 * opening it through onSongClicked.
 */
package com.jallevio.client.ui.viewfragments

import app.model.PlaylistEntity

class ArtistClickHandler(
    private val fragment: SearchFragment
) : (PlaylistEntity) -> Unit {

    override fun invoke(item: PlaylistEntity) = handleArtistClick(item)

    private fun handleArtistClick(item: PlaylistEntity) {
        fragment.viewModel.tagListener.addToHistory(item)
        fragment.viewModel.tagListener.onSongClicked(item)
    }
}
