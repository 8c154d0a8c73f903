/*
 * Declares the streams a venue requests screen observes, each under two names. Implementers supply
 * only the six primary properties. The second set are default getters that return the same
 * LiveData instance as their primary, so observing either name sees the same emissions and nothing
 * extra is created or held.
 */
package handlers

import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import app.common.ConfirmationAction
import app.model.QueueRequest
import app.model.SimpleVenueQueue2
import app.model.Venue2
import app.model.VenueQueueInfo
import app.ui.adapter.ListItem

/** What the venue requests screen shows: the session, the request list and the dialogs to open. */
interface VenueRequestActions {
    /** The venue, the queue and the user's first accepted request. */
    val requestsLiveData: LiveData<Triple<Venue2?, VenueQueueInfo?, QueueRequest?>>
    /** A tapped request, to offer its removal. */
    val requestUpdatesLiveData: LiveData<QueueRequest>
    /** The confirmation to ask before a request is removed. */
    val removeDialogLiveData: LiveData<ConfirmationAction>
    /** Requests that the venue has just denied. */
    val newRequestsLiveData: LiveData<List<QueueRequest>>
    /** The queue's length and wait while the user has no accepted request. */
    val trackLiveData: LiveData<SimpleVenueQueue2>
    /** The accepted and pending requests with their section headers. */
    val uiStateLiveData: LiveData<PagingData<ListItem>>

    // The names the requests screen reads them by.
    val venueInfoLiveData get() = requestsLiveData
    /**
     * These getters have no backing field: each read returns the implementer's current primary
     * property, so overriding the primary is enough.
     */
    val removeSongLiveData get() = requestUpdatesLiveData
    val confirmationLiveData get() = removeDialogLiveData
    val songRequestsLiveData get() = newRequestsLiveData
    val queueEntryLiveData get() = trackLiveData
    val pendingSongLiveData get() = uiStateLiveData
}
