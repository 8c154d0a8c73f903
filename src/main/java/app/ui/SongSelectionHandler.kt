/*
 * Implementations supply onSongSelected and onTrackRequested, and selectRequest and refresh are
 * defaults that forward to them unchanged.
 */
package app.ui

import app.model.QueueRequest

/** What the venue requests screen takes: a tapped request, and a call to reload the queue's status. */
interface SongSelectionHandler {
    fun onSongSelected(qr: QueueRequest)
    fun onTrackRequested()

    // The names the requests screen calls them by.
    fun selectRequest(qr: QueueRequest) = onSongSelected(qr)
    fun refresh() = onTrackRequested()
}
