/*
 * Runs the queue screen's song sequence as a chain of stages: refresh fetches the queue head or
 * marks the current song played, loadQueue fetches the next entry, loadVariant checks the user's
 * subscription, checkVariantSelection settles the variant, and loadQueueForSong either requests
 * playback or starts the song. Boolean started flags record which stages have run, so repeated
 * refresh calls step forward rather than restart, while reset and startSong clear them. Results
 * reach the UI as QueueEvent values in eventLiveData, QueueAction values in actionLiveData and
 * text in errorMessages. A local broadcast of queueStoppedAction, registered in init and removed
 * in onCleared, sets stopped, after which loadQueue only emits Idle.
 */
package com.jallevio.client

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager as BroadcastHelper
import com.jallevio.client.QueueEvent.Idle
import com.jallevio.client.QueueEvent.PlaybackRequested
import com.jallevio.client.QueueEvent.StartSong
import com.jallevio.client.QueueEvent.VariantRequired
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.common.PlayerViewModel
import app.common.Settings
import app.common.SingleEventLiveData
import app.common.pickVariant
import app.core2.RequestError
import app.flow.awaitFetchResult
import app.flow.awaitResourceState
import app.sync.FetchResult
import app.sync.ResourceState
import app.sync.toStore
import app.sync.createUserRepository
import app.model.SongEntity
import app.model.SongEntry
import app.model.BrivaVio
import vk.QueueAction
import vk.QueueControls
import vk.QueueState

/**
 * The class is both QueueState and QueueControls; queueState and queueControls below hand out this
 * same instance typed as each interface.
 */
class QueueViewModel(application: Application) : PlayerViewModel(application), QueueControls, QueueState {
    private val _queueLiveData = SingleEventLiveData<SongEntry?>()
    private val _eventLiveData = SingleEventLiveData<QueueEvent>()
    /**
     * A plain MutableLiveData keeps its last value, so an observer that subscribes later still
     * receives the last posted action.
     */
    private val _actionLiveData = MutableLiveData<QueueAction>()
    override val queueLiveData: LiveData<SongEntry?> = _queueLiveData
    override val eventLiveData: LiveData<QueueEvent> = _eventLiveData
    override val actionLiveData: LiveData<QueueAction> = _actionLiveData
    /**
     * Forwards the inherited errorMessages; every message this class posts pairs a string
     * resource's text with 0.
     */
    override val toastMessages: LiveData<Pair<String, Int>> get() = errorMessages
    private val queueStoppedReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == QueueActions.queueStoppedAction) {
                // Nothing in this class sets stopped back to false, reset included, so after this
                // broadcast every loadQueue call ends in Idle.
                stopped = true
            }
        }
    }
    val queueState: QueueState = this
    val queueControls: QueueControls = this
    override var isVisible = false
    private var currentSong: SongEntry? = null
    private var stopped = false
    private var initialLoad = true
    private var songLoadStarted = false
    private var variantLoadStarted = false
    private var queueLoadStarted = false
    private var playbackStarted = false
    private var variantStarted = false
    /**
     * Starts true so the very first refresh runs even when the screen is already visible.
     */
    private var needsReload = true

    init {
        val broadcastHelper = BroadcastHelper.getInstance(SingaApplication.instance)
        val intentFilter = IntentFilter()
        intentFilter.addAction(QueueActions.queueStoppedAction)
        broadcastHelper.registerReceiver(queueStoppedReceiver, intentFilter)
    }

    override fun onCleared() {
        super.onCleared()
        val broadcastHelper = BroadcastHelper.getInstance(SingaApplication.instance)
        broadcastHelper.unregisterReceiver(queueStoppedReceiver)
    }

    /**
     * Does nothing while visible unless needsReload is set. Example sequence: the first refresh
     * fetches the queue head and calls startSong; the next skips marking because songLoadStarted
     * is true and reaches PlaybackRequested via loadQueue; the one after that marks the song
     * played, fetches the next entry and, with playbackStarted now true, calls startSong for it.
     */
    override fun refresh() {
        if (!isVisible || needsReload) {
            needsReload = false
            if (initialLoad) {
                viewModelScope.launch {
                    // first() takes only the flow's first emission, so the queue is read once
                    // rather than observed.
                    val entries = repository.toStore().nextSongs(1).first()
                    val song = entries?.firstOrNull()?.song
                    val variant = if (song != null) song.pickVariant() else null
                    currentSong = entries?.firstOrNull()
                    if (song != null && variant != null) {
                        if (!playbackStarted) {
                            startSong(song, variant)
                        } else {
                            loadQueueForSong(song, variant)
                        }
                    } else {
                        errorMessages.value = Pair(SingaApplication.instance.resources.getString(R.string.error_generic_error), 0)
                        _eventLiveData.value = Idle
                    }
                }
            } else if (!songLoadStarted) {
                // Set before the request is launched, so a refresh arriving while it is pending
                // goes to loadQueue instead of marking the song a second time.
                songLoadStarted = true
                val songId = currentSong?.id
                // With no current song the chain stops here, and songLoadStarted stays set until
                // reset or startSong clears it.
                if (songId == null) {
                    _eventLiveData.value = Idle
                    return
                }
                viewModelScope.launch {
                    when (val result = repository.toStore().markSongPlayed(songId).awaitFetchResult()) {
                        is FetchResult.Success -> loadQueue()
                        is FetchResult.Idle -> {
                            errorMessages.value = Pair(SingaApplication.instance.resources.getString(R.string.error_generic_error), 0)
                            _eventLiveData.value = Idle
                        }
                        is FetchResult.Failure -> handleMarkPlayedFailure(result)
                        else -> Unit
                    }
                }
            } else {
                loadQueue()
            }
        }
    }

    override fun reset() {
        // Clears every stage flag except initialLoad, needsReload and stopped; the refresh below
        // still runs only if the screen is hidden or a reload is pending.
        _actionLiveData.value = QueueAction.REMOVE_PREVIOUS_SONG
        songLoadStarted = false
        variantLoadStarted = false
        variantStarted = false
        playbackStarted = false
        queueLoadStarted = false
        refresh()
    }

    private fun loadQueue() {
        if (stopped) {
            _eventLiveData.value = Idle
            return
        } else if (!queueLoadStarted) {
            queueLoadStarted = true
            viewModelScope.launch {
                val entries = repository.toStore().nextSongs(1).first()
                val song = entries?.firstOrNull()?.song
                if (song != null) {
                    val variant = song.pickVariant()
                    currentSong = entries?.firstOrNull()
                    // The variant may be null here; checkVariantSelection decides whether to pick
                    // one or ask the user.
                    loadVariant(song, variant)
                } else {
                    _eventLiveData.value = Idle
                }
            }
        } else {
            currentSong?.song?.let { loadVariant(it, it.pickVariant()) }
        }
    }

    private fun handleMarkPlayedFailure(result: FetchResult.Failure<*>) {
        // Unlike the other failure paths this posts only a message and no Idle event, and
        // songLoadStarted stays true.
        val error = result.error
        if (error is RequestError.Connection) {
            errorMessages.value = Pair(SingaApplication.instance.resources.getString(R.string.error_connection), 0)
        } else {
            errorMessages.value = Pair(SingaApplication.instance.resources.getString(R.string.error_generic_error), 0)
        }
    }

    // Only subscribed users get past the profile check
    private fun loadVariant(song: SongEntity, variant: BrivaVio?) {
        // Only the first call fetches the user; later calls skip the subscription check and pass a
        // freshly picked variant instead of the one given.
        if (!variantLoadStarted) {
            variantLoadStarted = true
            viewModelScope.launch {
                when (val result = repository.createUserRepository().fetchUser().awaitResourceState()) {
                    is ResourceState.Success -> {
                        val subscription = result.resource?.subscription
                        // A missing user or subscription counts as not subscribed and ends in Idle
                        // without a message.
                        val isSubscribed = subscription?.isActive ?: false
                        if (isSubscribed) {
                            checkVariantSelection(song, variant)
                        } else {
                            _eventLiveData.value = Idle
                        }
                    }
                    is ResourceState.Error -> {
                        errorMessages.value = Pair(SingaApplication.instance.resources.getString(R.string.error_generic_error), 0)
                        _eventLiveData.value = Idle
                    }
                    else -> Unit
                }
            }
        } else {
            checkVariantSelection(song, song.pickVariant())
        }
    }

    private fun checkVariantSelection(song: SongEntity, variant: BrivaVio?) {
        if (!variantStarted) {
            variantStarted = true
            // Example: with a null variant and automatic selection off, the user is asked via
            // VariantRequired; with the setting on, pickVariant is tried once more and a null
            // result is reported as an error.
            if (variant != null || Settings.INSTANCE.isAutomaticVariantSelectionDefault) {
                val selectedVariant = variant ?: song.pickVariant()
                if (selectedVariant == null) {
                    errorMessages.value = Pair(SingaApplication.instance.resources.getString(R.string.error_generic_error), 0)
                    _eventLiveData.value = Idle
                    return
                }
                loadQueueForSong(song, selectedVariant)
            } else {
                // Cleared so the next loadQueue call fetches the queue head again instead of
                // reusing currentSong.
                queueLoadStarted = false
                _eventLiveData.value = VariantRequired(song)
            }
        } else {
            // On later calls a variant must already be known; there is no second automatic pick
            // and no prompt.
            if (variant != null) {
                loadQueueForSong(song, variant)
            } else {
                errorMessages.value = Pair(SingaApplication.instance.resources.getString(R.string.error_generic_error), 0)
                _eventLiveData.value = Idle
                return
            }
        }
    }

    /**
     * Resets every later stage flag. needsReload makes the next refresh run even while visible;
     * the song counted down to is not played yet, so that refresh skips the mark-played stage
     * and goes on to request its playback.
     */
    fun startSong(song: SongEntity, variant: BrivaVio) {
        _actionLiveData.value = QueueAction.REMOVE_PREVIOUS_SONG
        songLoadStarted = true
        queueLoadStarted = false
        variantLoadStarted = false
        variantStarted = false
        playbackStarted = false
        // Never set back to true in this class, so the first-song branch of refresh runs at most
        // once per view model.
        initialLoad = false
        needsReload = true
        _eventLiveData.value = StartSong(song)
    }

    private fun loadQueueForSong(entity: SongEntity, variant: BrivaVio) {
        // The first call for a song only requests playback; the next call, reached after that song
        // is marked played and the next entry fetched, starts that next song.
        if (!playbackStarted) {
            playbackStarted = true
            // The refresh after the game marks this song played and fetches the next one.
            songLoadStarted = false
            // Cleared so the loadQueue after marking fetches the next entry instead of reusing
            // currentSong.
            queueLoadStarted = false
            _eventLiveData.value = PlaybackRequested(entity)
        } else {
            startSong(entity, variant)
        }
    }

    class Factory (private val application: Application) : ViewModelProvider.NewInstanceFactory()  {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns a new QueueViewModel for whatever class is requested, cast unchecked to T.
            return QueueViewModel(application) as T
        }
    }
}
