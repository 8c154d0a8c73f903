/*
 * Passes each song it receives straight to the tag listener's onIdentifierClicked, without
 * recording it in history.
 */
package com.jallevio.client.ui.viewfragments

import app.model.Song2

class TrackActionHandler(
    private val fragment: SearchFragment
) : (Song2) -> Unit {

    override fun invoke(item: Song2) = handleTrackAction(item)

    private fun handleTrackAction(item: Song2) {
        fragment.viewModel.tagListener.onIdentifierClicked(item)
    }
}
