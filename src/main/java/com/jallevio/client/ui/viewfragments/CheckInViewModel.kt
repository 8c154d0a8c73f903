/*
 * Backs a venue screen. It loads the venue from the venue store, watches the connection manager's
 * session to announce a new check-in at this venue, and loads the wait in the checked-in queue on
 * request. The session is a pair of venue and queue, shared through AppInitializer's connection
 * manager. Checking in is handed to the UI: checkInVenue posts the venue and its private code so
 * that the queue screen can pick a queue.
 */
package com.jallevio.client.ui.viewfragments

import android.app.Application
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.common.MenuAction
import app.common.PlayerViewModel
import app.common.SingleEventLiveData
import app.model.SimpleVenueQueue2
import app.model.UserProfile
import app.model.Venue2
import app.sync.ResourceState
import app.sync.toVenueStore
import com.jallevio.client.AppInitializer
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * A venue's screen: the venue with the wait in its checked-in queue, checking in (the queue is
 * chosen on the queue screen) and disconnecting.
 */
class CheckInViewModel(
    application: Application,
    private val venueId: Int,
    private val privateVenueCode: String?,
    user: UserProfile?
) : PlayerViewModel(application) {
    /**
     * Both return this view model, so callers reach the same members under either name.
     */
    val queueActions get() = this
    val venueActions get() = this

    private val connections = AppInitializer.instance.venueConnectionManager

    /**
     * checkInVenue reads this and does nothing until it holds a venue.
     */
    val venueLiveData: LiveData<Venue2> = repository.toVenueStore().getVenue(venueId, true).resource.asLiveData()

    /**
     * Stays empty until loadQueuePosition runs, and becomes null when the venue's status lacks the
     * checked-in queue.
     */
    private val queuePosition = MutableLiveData<SimpleVenueQueue2?>()
    val queuePositionLive: LiveData<SimpleVenueQueue2?> = queuePosition

    /** The venue, once checked in to it. */
    private val message = SingleEventLiveData<Venue2>()
    /**
     * Sets the JVM getter's name to venueMessageLive, so Java and binding callers see that name
     * instead of getMessageLive.
     */
    @get:JvmName("venueMessageLive") val messageLive: LiveData<Venue2> = message

    /** The venue and its private code (empty for a public venue) whose queue is to be chosen. */
    private val dialog = SingleEventLiveData<Pair<Venue2, String>>()
    val dialogLive: LiveData<Pair<Venue2, String>> = dialog

    /** A venue change to confirm. */
    private val queueStatus = SingleEventLiveData<MenuAction>()
    val queueStatusLive: LiveData<MenuAction> = queueStatus

    init {
        // drop(1) skips the session that is current when collection starts, so only a later change
        // announces a check-in. For example, opening the screen while already checked in here
        // sends nothing.
        viewModelScope.launch {
            // once a check-in: a stored session's refresh emits the same venue and queue again
            connections.venueSession.distinctUntilChangedBy { it?.first?.id to it?.second?.id }.drop(1).collect { session ->
                if (session?.first?.id == venueId) message.value = session.first
            }
        }
    }

    /** The wait in the queue checked in to at this venue. */
    fun loadQueuePosition() {
        // Returns without loading when there is no session or the session is at another venue, for
        // example checked in at venue 7 while this screen shows venue 9.
        val queueId = connections.venueSession.value?.takeIf { it.first.id == venueId }?.second?.id ?: return
        viewModelScope.launch {
            // Only Success states set the position, so loading and error states keep the last
            // value. The queue is matched by id within the first status returned.
            repository.toVenueStore().getVenueStatuses(listOf(venueId)).collect { state ->
                if (state is ResourceState.Success) queuePosition.value = state.resource.firstOrNull()?.queues?.firstOrNull { it.id == queueId }
            }
        }
    }

    fun checkInVenue() {
        val venue = venueLiveData.value ?: return
        // A missing private code is sent as an empty string, which is the public-venue case.
        dialog.value = Pair(venue, privateVenueCode ?: "")
    }

    /** Leaves the venue checked in to. */
    fun showQueueLoading() = connections.joinQueue(null, null, null)

    /**
     * Centres the geo URI on the venue and queries its coordinates with the name in parentheses,
     * encoded by Uri.encode. For example, 60.1, 24.9 and the name Bar give
     * geo:60.1,24.9?q=60.1%2C24.9(Bar).
     */
    fun buildMapUri(venue: Venue2): String =
        "geo:${venue.location.latitude},${venue.location.longitude}?q=" + Uri.encode("${venue.location.latitude},${venue.location.longitude}(${venue.name})")

    /**
     * Carries the screen's venue id, private code and user into each new view model, because
     * NewInstanceFactory alone can only call a no-argument constructor.
     */
    class CheckInViewModelFactory(
        private val application: Application,
        private val venueId: Int,
        private val privateVenueCode: String?,
        private val user: UserProfile?
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            CheckInViewModel(application, venueId, privateVenueCode, user) as T
    }
}
