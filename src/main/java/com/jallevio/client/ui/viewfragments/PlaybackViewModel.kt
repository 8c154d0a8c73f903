/*
 * Backs a playback screen by tracking the current queue entry, exposing the paged queue as list
 * items, and turning a request to start the selected song into a prompt chosen from the user's
 * profile and queue position. A receiver registered in init records each snapped queue position
 * and publishes (new, previous) pairs through the progress LiveData. onCleared unregisters that
 * receiver. Queue entry changes set the current song and next-song data, which loadSelectedSong
 * then reads. A positive prompt answer fetches the song at the current position, resets the
 * position to zero, refreshes the pager and reloads the selected song.
 */
package com.jallevio.client.ui.viewfragments

import app.ui.adapter.ListItem
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.jallevio.client.AppInitializer
import com.jallevio.client.QueueActions
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import app.common.AnalyticsProvider
import app.common.OneTimeLiveData
import app.common.PlayerViewModel
import app.common.pickVariant
import app.flow.awaitTerminal
import app.flow.hasFinished
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.model.QueueEntry
import app.model.Song2
import app.model.BrivaVio
import app.model.UserProfile
import app.sync.FetchResult
import app.sync.PagedResource
import app.sync.ResourceState
import app.sync.createUserRepository
import app.sync.toStore
import app.ui.SubscriptionPrompt as ModalType
import ui.PlayerInterface
import ui.QueueInterface
import app.ui.QueueItem

class PlaybackViewModel(application: Application) : PlayerViewModel(application), PlayerInterface, QueueInterface {
    /**
     * Snapped queue index. Zero leads loadSelectedSong into the subscription checks, and any other
     * value leads to the dequeue confirmation.
     */
    private var currentPosition = 0
    private val currentSong = MutableLiveData<Song2?>()

    private var currentQueueEntry: QueueEntry? = null

    private val _events = OneTimeLiveData<Triple<ModalType, UserProfile?, QueueItem>>()
    private val _progress = MutableLiveData<Pair<Int, Int>>()
    private val _nextSong = MutableLiveData<BrivaVio?>()

    private val progress: LiveData<Pair<Int, Int>> = _progress

    /**
     * The same pager feeds songs and is refreshed by resetAndRefreshProgress.
     */
    private val songPager: PagedResource<QueueEntry> = repository.toStore().songPager(10)

    /**
     * Wraps each QueueEntry in ListItem.ContentItem and caches the result in viewModelScope, so
     * later observers reuse the loaded pages instead of starting a new load.
     */
    private val songs: LiveData<PagingData<ListItem>> =
        songPager.resource
            .map { pagingData -> pagingData.map<QueueEntry, ListItem> { entry -> ListItem.ContentItem(entry) } }
            .asLiveData()
            .cachedIn(viewModelScope)

    /**
     * Both expose this ViewModel itself, typed as the interface a caller needs.
     */
    val playerInterface: PlayerInterface = this
    val queueInterface: QueueInterface = this

    // Tracks the snapped queue position; the progress pair holds the new and the previous position.
    private val playbackStatusChangedReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent?.getAction() == QueueActions.updateQueueSnappedAction) {
                    // The old index is kept so the pair reads (new, previous). Moving from 2 to a
                    // broadcast of 5 publishes (5, 2). A missing extra counts as 0.
                    val tmp = currentPosition
                    currentPosition = intent?.getIntExtra("currentPosition", 0) ?: 0
                    _progress.setValue(Pair(currentPosition, tmp))
                }
            }
        }

    init {
        // The app-wide manager holds this receiver, and through it this ViewModel, until onCleared
        // unregisters it.
        LocalBroadcastManager.getInstance(SingaApplication.getInstance())
            .registerReceiver(
                playbackStatusChangedReceiver,
                IntentFilter().apply {
                    addAction(QueueActions.updateQueueSnappedAction)
                })

        // A positive answer re-checks the song at the current queue position.
        setActionFilter { action ->
            if (action.name == "positive") {
                refreshQueueStatus()
                true
            } else {
                false
            }
        }
    }

    override fun getEvents(): LiveData<Triple<ModalType, UserProfile?, QueueItem>> = _events
    override fun getNextSongData(): LiveData<BrivaVio?> = _nextSong

    override fun updateNextSong() {
        // Null when there is no current song or pickVariant finds none for it.
        _nextSong.value = currentSong.value?.let { pickVariant(it) }
    }

    /**
     * Returns silently without a current song or a variant for it. Otherwise it waits for a
     * finished profile fetch and emits one event carrying the prompt type, the profile and the
     * song with its variant.
     */
    override fun loadSelectedSong() {
        val song = currentSong.value
        if (song == null) return
        val brivaVio = pickVariant(song)
        if (brivaVio == null) return
        viewModelScope.launch {
            repository.createUserRepository().fetchUser().hasFinished().also { profileState ->
                when (profileState) {
                    is ResourceState.Success -> {
                        val profile = profileState.resource
                        // A missing profile, subscription or limits counts as inactive with zero
                        // counts. With no limits, remaining and total are both 0, so the
                        // equal-counts branch shows SUBSCRIBER.
                        val isLegacy = profile?.subscription?.isActive ?: false
                        val remaining = profile?.limits?.remainingFreePerformanceCount ?: 0
                        val total = profile?.limits?.totalFreePerformanceCount ?: 0
                        val queueItem = QueueItem(song, brivaVio)
                        // At position 0 an active subscription or remaining equal to total gives
                        // SUBSCRIBER. Remaining 3 of total 5 gives SHOW_PREMIUM_AD. Only remaining
                        // above total reaches OUT_OF_SONGS.
                        if (currentPosition == 0) {
                            if (isLegacy) {
                                _events.value =  Triple(
                                    ModalType.SUBSCRIBER,
                                    profile,
                                    queueItem
                                )
                            }
                            else if (remaining == total) {
                                _events.value =  Triple(
                                    ModalType.SUBSCRIBER,
                                    profile,
                                    queueItem
                                )
                            }
                            else if (remaining < total) {
                                _events.value = Triple(
                                    ModalType.SHOW_PREMIUM_AD,
                                    profile,
                                    queueItem
                                )
                            }
                            else {
                                // Tracks the song id with the two listed analytics providers
                                // before the out-of-songs prompt is emitted.
                                val properties = hashMapOf("song_id" to song.id)
                                AppInitializer.getInstance().getAnalytics().track(
                                    "User sees songs out modal when trying to start a new song",
                                    properties,
                                    listOf(
                                        AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM
                                    )
                                )
                                _events.value = Triple(
                                    ModalType.OUT_OF_SONGS,
                                    profile,
                                    queueItem
                                )
                            }
                        } else {
                            // Any position other than zero asks for dequeue confirmation, whatever
                            // the profile holds.
                            _events.value = Triple(
                                ModalType.SHOW_DEQUEUE_BEFORE_CONFIRMATION,
                                profile,
                                queueItem
                            )
                        }
                    }

                    is ResourceState.Error -> {
                        // Sends a localized loading error with a long toast duration through
                        // errorMessages. Any other state emits nothing.
                        errorMessages.value =
                            Pair(
                                SingaApplication.getInstance()
                                    .getResources()
                                    .getString(R.string.error_song_loading_failed),
                                Toast.LENGTH_LONG
                            )
                    }
                    else -> {}
                }
            }
        }
    }

    override fun getCurrentSong(): LiveData<Song2?> {
        return currentSong
    }

    override fun getProgress(): LiveData<Pair<Int, Int>> {
        return progress
    }

    override fun getSongStates(): LiveData<PagingData<ListItem>> {
        return songs
    }

    override fun onQueueEntryChanged(queueEntry: QueueEntry) {
        // Entries are compared by their picked variants. With no stored entry and a song without a
        // variant, both sides are null, so the entry is ignored and not stored.
        val previousSongId = currentQueueEntry?.song?.let { pickVariant(it) }
        val currentSongId = pickVariant(queueEntry.song)
        if (previousSongId == currentSongId) {
            return
        }
        currentQueueEntry = queueEntry
        // postValue applies later while setValue applies at once, so currentSong can still hold
        // the old song just after this call.
        currentSong.postValue(queueEntry.song)
        _nextSong.setValue(pickVariant(queueEntry.song))
    }

    override fun onCleared() {
        super.onCleared()
        LocalBroadcastManager.getInstance(SingaApplication.getInstance())
            .unregisterReceiver(playbackStatusChangedReceiver)
    }

    /**
     * The position is zeroed synchronously, before the launch. The pair uses the last published
     * new position as its previous value, so (4, 2) becomes (0, 4) once the pager refresh returns.
     */
    fun resetAndRefreshProgress() {
        currentPosition = 0
        viewModelScope.launch {
            songPager.refreshAll(false)
            val previousPosition = _progress.getValue()?.first ?: 0
            _progress.setValue(Pair(currentPosition, previousPosition))
        }
    }

    /**
     * Because resetAndRefreshProgress zeroes the position before it launches, the following
     * loadSelectedSong always takes the position-zero branches.
     */
    private fun refreshQueueStatus() {
        viewModelScope.launch {
            when (val result = repository.toStore().getSongAt(currentPosition).awaitTerminal()) {
                is FetchResult.Success -> {
                    resetAndRefreshProgress()
                    loadSelectedSong()
                }

                is FetchResult.Failure, is FetchResult.Idle -> {
                    errorMessages.value =
                        Pair(
                            SingaApplication.getInstance()
                                .getResources()
                                .getString(R.string.error_generic_error),
                            Toast.LENGTH_LONG
                        )
                }
                is FetchResult.Loading<*> -> {}
            }
        }
    }

    companion object

    /**
     * Ignores modelClass and always builds a PlaybackViewModel. The unchecked cast does not catch
     * a request for any other class.
     */
    class PlaybackViewModelFactory(private val application: Application) :
        ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PlaybackViewModel(application) as T
        }
    }
}
