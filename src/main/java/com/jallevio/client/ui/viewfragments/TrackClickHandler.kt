/*
 * Handles a song click: the song is recorded in history, then either sent to the navigator or
 * opened through onSongClicked.
 */
package com.jallevio.client.ui.viewfragments

import app.common.Settings.INSTANCE as Settings
import app.common.pickVariant
import app.model.Song2

class TrackClickHandler(
    private val fragment: SearchFragment,
    private val resource: Triple<*, *, *>?
) : (Song2) -> Unit {

    override fun invoke(item: Song2) = handleTrackClick(item)

    private fun handleTrackClick(item: Song2) {
        fragment.viewModel.tagListener.addToHistory(item)
        // The navigator gets the song only when no resource is set and either automatic variant
        // selection is on or pickVariant finds one; any non-null resource goes to onSongClicked.
        if ((Settings.isAutomaticVariantSelectionDefault || pickVariant(item) != null) && resource == null) {
            fragment.viewModel.navigator.handleEvent(item)
        } else {
            fragment.viewModel.tagListener.onSongClicked(item)
        }
    }
}
