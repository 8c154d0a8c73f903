/*
 * Passes every clicked album straight to the fragment's view model via onSongClicked, with no
 * filtering or history.
 */
package com.jallevio.client.ui.viewfragments

import app.ui.adapter.Album

class AlbumClickEHandler(
    private val fragment: SearchFragment
) : (Album) -> Unit {

    override fun invoke(item: Album) = handleAlbumClickE(item)

    private fun handleAlbumClickE(item: Album) {
        fragment.viewModel.onSongClicked(item)
    }
}
