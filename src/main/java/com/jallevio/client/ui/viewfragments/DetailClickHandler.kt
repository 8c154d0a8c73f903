/*
 * Routes a tapped song either to the navigator's handleEvent or to the playlist actions' openSong,
 * depending on the variant setting, the captured item and the captured result.
 */
package com.jallevio.client.ui.viewfragments

import app.ui.adapter.SongWithFavorite
import app.common.Settings
import common.resolveVariant
import model.Song
import store.Identifiable

internal class DetailClickHandler(
    private val item: Identifiable,
    private val result: Triple<*, *, *>?,
    private val fragment: DiscoveryFragment,
) : (Song) -> Unit {
    override fun invoke(it: Song) {
        val mode = Settings.automaticVariantSelection()
        // With automatic selection on, the || short-circuits and skips the cast; otherwise item
        // must be a SongWithFavorite.
        val flag = mode || (item as SongWithFavorite).item.resolveVariant() != null
        // Any non-null result sends the song to openSong, whatever flag is.
        if (flag && result == null) {
            discoveryViewModel(fragment).getNavigator().handleEvent(it)
        } else {
            discoveryViewModel(fragment).getPlaylistActions().openSong(it)
        }
    }
}
