/*
 * Hands each clicked album to the search view model's onSongClicked, unchanged, as a plain
 * function-typed callback.
 */
package com.jallevio.client.ui.viewfragments

import app.ui.adapter.Album

class AlbumClickNHandler(
    private val fragment: SearchFragment
) : (Album) -> Unit {

    override fun invoke(item: Album) = handleAlbumClickN(item)

    private fun handleAlbumClickN(item: Album) {
        fragment.viewModel.onSongClicked(item)
    }
}
