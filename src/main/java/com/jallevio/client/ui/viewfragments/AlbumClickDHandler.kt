/*
 * Forwards each clicked album unchanged to the search fragment's view model through onSongClicked,
 * doing nothing else.
 */
package com.jallevio.client.ui.viewfragments

import app.ui.adapter.Album

class AlbumClickDHandler(
    private val fragment: SearchFragment
) : (Album) -> Unit {

    override fun invoke(item: Album) = handleAlbumClickD(item)

    private fun handleAlbumClickD(item: Album) {
        fragment.viewModel.onSongClicked(item)
    }
}
