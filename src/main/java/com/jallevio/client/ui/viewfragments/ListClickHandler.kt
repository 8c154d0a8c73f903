/*
 * Routes a tapped song either to the navigator's handleEvent or to the playlist actions' openSong,
 * depending on the variant setting, the captured history item and the captured result.
 */
package com.jallevio.client.ui.viewfragments

import adapter.SongHistoryEntry
import app.common.Settings
import common.resolveVariant
import model.Song
import store.Identifiable

internal class ListClickHandler(
    private val item: Identifiable,
    private val result: Triple<*, *, *>?,
    private val fragment: DiscoveryFragment,
) : (Song) -> Unit {
    override fun invoke(it: Song) {
        val mode = Settings.automaticVariantSelection()
        // With automatic selection on, the || short-circuits and skips the cast; otherwise item
        // must be a SongHistoryEntry.
        val flag = mode || (item as SongHistoryEntry).item.availableMarkets.resolveVariant() != null
        // Any non-null result sends the song to openSong, whatever flag is.
        if (flag && result == null) {
            discoveryViewModel(fragment).getNavigator().handleEvent(it)
        } else {
            discoveryViewModel(fragment).getPlaylistActions().openSong(it)
        }
    }
}
