/*
 * Routes each album click to the search fragment's view model through onSongClicked, adding no
 * other side effects.
 */
package com.jallevio.client.ui.viewfragments

import app.ui.adapter.Album

class AlbumClickFHandler(
    private val fragment: SearchFragment
) : (Album) -> Unit {

    override fun invoke(item: Album) = handleAlbumClickF(item)

    private fun handleAlbumClickF(item: Album) {
        fragment.viewModel.onSongClicked(item)
    }
}
