/*
 * Backs a venue song-request screen by exposing LiveData built from the venue connection manager's
 * flows and paging source. Venue status and queue updates are merged into one venue, info and
 * request triple. Paged requests are wrapped as list items, with headers and empty placeholders
 * inserted between them. A menu action handler registered in init turns remove clicks into a
 * confirmation dialog and a later "positive" key into a queue call or a session reset. A coroutine
 * started in init passes each request update to addNewRequests, which publishes only requests not
 * seen in the previous update.
 */
package com.jallevio.client.ui.viewfragments

import app.ui.adapter.EmptyViewStructureKeys
import app.ui.adapter.ListItem
import app.ui.adapter.SongRequestEmptyState
import app.ui.adapter.SongRequestStatus
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import app.common.ConfirmationAction
import app.common.MenuAction
import app.common.PlayerViewModel
import flows.awaitTerminal
import app.ui.SongSelectionHandler
import handlers.VenueRequestActions
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.model.QueueRequest
import app.model.SimpleVenueQueue2
import model.Venue2
import app.model.VenueQueueInfo
import app.sync.FetchResult as CallResult
import app.sync.ResourceState
import sync.createVenueQueueRepository
import sync.toVenueStore

class VenueRequestsViewModel(
    application: Application
) : PlayerViewModel(application), VenueRequestActions, SongSelectionHandler {

    /**
     * Hand this same instance out under each interface type, so a view can bind selection and
     * action callbacks separately.
     */
    val requestsListener: SongSelectionHandler = this
    val actionsListener: VenueRequestActions = this

    private val _requestsData = MediatorLiveData<Triple<Venue2?, VenueQueueInfo?, QueueRequest?>>()

    /**
     * combine emits nothing until both sources have emitted once, and each later emission reuses
     * the other source's latest value. Null venue statuses are dropped first, and each remaining
     * status is destructured into venue and info through component1 and component2.
     */
    private val _requestsFlow : Flow<Triple<Venue2?, VenueQueueInfo?, QueueRequest?>> = combine(
        AppInitializer.instance.venueConnectionManager.getVenueStatuses().filterNotNull(),
        AppInitializer.instance.venueConnectionManager.getQueueUpdates()
    ) { (venue, info), request ->
        Triple(venue, info, request)
    }

    /**
     * Set by onSongSelected and exposed as requestUpdatesLiveData.
     */
    private val _requestsSelection = MutableLiveData<QueueRequest>()

    /**
     * Holds the pending remove confirmation; its payload is the QueueRequest passed back with the
     * later "positive" action.
     */
    private val _removeAction = MutableLiveData<ConfirmationAction>()

    private val _newRequests = MediatorLiveData<List<QueueRequest>>()

    private val _track = MediatorLiveData<SimpleVenueQueue2>()

    /**
     * Requests from the last update given to addNewRequests, used to tell new entries from ones
     * already seen.
     */
    private var requests : List<QueueRequest> = emptyList()

    private val requestsData : LiveData<Triple<Venue2?, VenueQueueInfo?, QueueRequest?>> = _requestsData


    /**
     * asLiveData collects the combined flow only while observed, so value stays null until an
     * observer has been active and both sources have emitted.
     */
    override val requestsLiveData : LiveData<Triple<Venue2?, VenueQueueInfo?, QueueRequest?>> =
        _requestsFlow.asLiveData()

    override val requestUpdatesLiveData : LiveData<QueueRequest>
        get() = _requestsSelection

    override val removeDialogLiveData : LiveData<ConfirmationAction>
        get() = _removeAction

    override val newRequestsLiveData: LiveData<List<QueueRequest>>
        get() = _newRequests

    override val trackLiveData : LiveData<SimpleVenueQueue2>
        get() = _track

    /**
     * cachedIn keeps the transformed paging data in viewModelScope, so a new observer does not
     * restart the page load.
     */
    override val uiStateLiveData : LiveData<PagingData<ListItem>> =
        AppInitializer.instance.venueConnectionManager.getRequestPages()
            .map { pagingData ->
                pagingData.map<QueueRequest, ListItem> { request -> ListItem.RequestItem(request) }
            }
            .map { pagingData ->
                // Section headers and empty placeholders between approved and pending requests
                pagingData.insertSeparators { before: ListItem?, after: ListItem? ->
                    if (before == null && after == null) {
                        // An empty list becomes one placeholder that holds both section headers
                        // and both empty messages.
                        ListItem.EmptyState(
                            SongRequestEmptyState.VENUE_REQUEST_EMPTY,
                            listOf(
                                EmptyViewStructureKeys.HEADER_VENUE_REQUEST_APPROVED,
                                EmptyViewStructureKeys.EMPTY_VENUE_APPROVED_REQUESTS,
                                EmptyViewStructureKeys.HEADER_VENUE_REQUEST_PENDING,
                                EmptyViewStructureKeys.EMPTY_VENUE_PENDING_REQUESTS
                            )
                        )
                    } else if (before == null && after != null) {
                        // The separators assume accepted requests come before pending ones. If the
                        // first item is pending, there are no approved requests, so the approved
                        // header and its empty message come before the pending header.
                        if ((after.data as QueueRequest?)?.status == QueueRequest.Status.PENDING) {
                            ListItem.EmptyState(
                                SongRequestEmptyState.VENUE_REQUEST_EMPTY,
                                listOf(
                                    EmptyViewStructureKeys.HEADER_VENUE_REQUEST_APPROVED,
                                    EmptyViewStructureKeys.EMPTY_VENUE_APPROVED_REQUESTS,
                                    EmptyViewStructureKeys.HEADER_VENUE_REQUEST_PENDING
                                )
                            )
                        } else {
                            ListItem.Header(SongRequestStatus.VENUE_REQUEST_APPROVED)
                        }
                    } else if (before != null && after == null) {
                        // If the last item is accepted, no pending requests follow, so the pending
                        // header and its empty message go after it.
                        if ((before.data as QueueRequest?)?.status == QueueRequest.Status.ACCEPTED) {
                            ListItem.EmptyState(
                                SongRequestEmptyState.VENUE_REQUEST_EMPTY,
                                listOf(
                                    EmptyViewStructureKeys.HEADER_VENUE_REQUEST_PENDING,
                                    EmptyViewStructureKeys.EMPTY_VENUE_PENDING_REQUESTS
                                )
                            )
                        } else {
                            null
                        }
                    } else if (before != null && after != null &&
                        (before.data as QueueRequest?)?.status == QueueRequest.Status.ACCEPTED &&
                        (after.data as QueueRequest?)?.status == QueueRequest.Status.PENDING
                    ) {
                        // Where accepted changes to pending, the pending header goes in. For
                        // example, accepted A then pending P gives approved header, A, pending
                        // header, P.
                        ListItem.Header(SongRequestStatus.VENUE_REQUEST_PENDING)
                    } else {
                        null
                    }
                }
            }
            .asLiveData()
            .cachedIn(viewModelScope)


    init {
        // Every action is reported as handled, because the lambda returns true on every path.
        setActionHandler { action: MenuAction ->
            val payload = action.payload
            if (payload is QueueRequest) {
                val app = SingaApplication.instance
                // The key is compared with a localized string resource, so the match depends on
                // the current locale's text.
                if (action.key == app.baseContext.resources.getString(R.string.action_generic_remove_song)) {
                    _removeAction.value = ConfirmationAction(
                        true,
                        app.resources.getString(R.string.prompt_songrequest_remove_title),
                        app.resources.getString(R.string.prompt_songrequest_remove),
                        app.resources.getString(R.string.action_generic_remove),
                        app.resources.getString(R.string.action_venue_back),
                        action.payload
                    )
                } else if (action.key == "positive") {
                    // The confirmed request's id goes to observeQueue, and the coroutine suspends
                    // until that flow gives a terminal result.
                    viewModelScope.launch {
                        val result = awaitTerminal(
                            dataSource.toVenueStore().createVenueQueueRepository().observeQueue(payload.id)
                        )
                        // Success and failure both lead to onRemoveSucceeded; any other result
                        // does not.
                        if (result is CallResult.Success || result is CallResult.Failure) {
                            onRemoveSucceeded()
                        }
                    }
                }
            } else if (action.key == "positive") {
                // A "positive" key without a QueueRequest payload clears the session with three
                // nulls.
                AppInitializer.instance.venueConnectionManager.updateSession(null, null, null)
            }
            true
        }

        // Collection lives in viewModelScope, so it stops when the ViewModel is cleared.
        viewModelScope.launch {
            AppInitializer.instance.venueConnectionManager.getRequestsUpdates().collect {
                addNewRequests(it)
            }
        }
    }


    /**
     * A selection is published straight to requestUpdatesLiveData with no filtering.
     */
    override fun onSongSelected(qr: QueueRequest) {
        _requestsSelection.value = qr
    }

    fun onRemoveSucceeded() {
    }

    suspend fun addNewRequests(qrs: List<QueueRequest>){
        // contains uses QueueRequest equality. For example, with [a, b] seen and [b, c] incoming,
        // only c counts as new.
        qrs.filter {
           !requests.contains(it)
        }.let {
            // Each new request is awaited in turn, so one slow call holds back the rest and the
            // publish below.
            it.forEach {
                awaitTerminal(
                    dataSource.toVenueStore().createVenueQueueRepository().observeQueue(it.id))
            }
            // The full incoming list replaces the old one, so requests missing from this update
            // count as new again if they return.
            requests = qrs
            // Runs on viewModelScope's main dispatcher, so setting value is allowed; empty batches
            // are not published.
            if (it.isNotEmpty()){
                _newRequests.value = it
            }
        }
    }

    override fun onTrackRequested() {
       // Does nothing unless requestsLiveData already holds a value with a non-null venue.
       requestsLiveData.value?.first?.let {
           val venueId = it.id
           // This GlobalScope coroutine is not cancelled with the ViewModel and runs off the main
           // thread.
           GlobalScope.launch {
               AppInitializer.instance.dataSource.toVenueStore().loadTrack(listOf(venueId)).collect {
                   when (it) {
                       is ResourceState.Success -> {
                           // Only the first queue of the first returned result is used; other
                           // ResourceState values are ignored.
                           val qr = it.data?.firstOrNull()?.queues?.firstOrNull()
                           if (qr != null) {
                               // postValue is used because this coroutine is not on the main
                               // thread.
                               _track.postValue(qr)
                           }
                       }
                       else -> {}
                   }
               }
           }
       }
    }

    /**
     * Creates a VenueRequestsViewModel with the given application for any requested class, using
     * an unchecked cast to T.
     */
    class ViewModelFactory(
        private val application: Application
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(
            modelClass: Class<T>
        ): T {
            return VenueRequestsViewModel(application) as T
        }
    }


}
