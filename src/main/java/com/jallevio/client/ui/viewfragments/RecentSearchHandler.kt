/*
 * Replays a tapped recent search: the entry is added to history first, then routed by its result
 * type to open or play it.
 */
package com.jallevio.client.ui.viewfragments

import app.ui.RecentSearch
import app.ui.ResultType

class RecentSearchHandler(
    private val fragment: SearchFragment
) : (RecentSearch) -> Unit {

    override fun invoke(item: RecentSearch) = handleItem(item)

    private fun handleItem(item: RecentSearch) {
        fragment.viewModel.tagListener.addToHistory(item)
        // Artist and playlist entries open through onSongClicked, a song plays by its searchId,
        // and any other type is only recorded in history.
        when (item.type) {
            ResultType.ARTIST -> {
                fragment.viewModel.tagListener.onSongClicked(item)
            }
            ResultType.SONG -> {
                fragment.viewModel.tagListener.playSongAt(item.searchId)
            }
            ResultType.PLAYLIST -> {
                fragment.viewModel.tagListener.onSongClicked(item)
            }
            else -> {
            }
        }
    }
}
