/*
 * Backs the song queue screen: it pages queue entries from the queue store, wraps each one as a
 * list content item, and reports deletes, moves and favorite toggles through LiveData fields. Each
 * mutating call launches in viewModelScope and waits for a terminal FetchResult. On success it
 * refreshes the paged queue and posts a navigate-back event. Failure and Idle results post a
 * generic short toast. A "positive" action starts loadQueue, whose collector turns each status
 * into songState, a toast and the deleted flag.
 */
package com.jallevio.client.ui.viewfragments

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.common.ConfirmationAction
import app.common.NavigateBackEvent
import app.common.PlayerViewModel
import app.flow.awaitTerminal
import app.model.QueueEntry
import app.model.Song2
import app.sync.FetchResult
import app.sync.pagedResource
import app.sync.queueStore
import app.sync.songStore
import app.ui.QueueActions
import app.ui.SongActions
import app.ui.adapter.ListItem
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import app.flow.awaitTerminal as z
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SongQueueViewModel(application: Application) : PlayerViewModel(application), QueueActions,
    SongActions {

    /**
     * These mutable fields stay private and reach observers only through the read-only observe…
     * overrides below.
     */
    private val queueDeleted = MutableLiveData<Boolean>()
    private val selectedEntry = MutableLiveData<QueueEntry>()
    private val queueStatus = MutableLiveData<FetchResult<*>>()
    private val entryMoved = MutableLiveData<Unit>()
    private val confirmations = MutableLiveData<ConfirmationAction>()
    /**
     * Pages of 25 entries. The same repository feeds queueItems and is the one refreshQueue
     * reloads.
     */
    private val queueRepository = queueStore(dependencies()).pagedResource(25)
    /**
     * Entries are mapped to ListItem before conversion. cachedIn keeps the loaded pages in
     * viewModelScope, so a new observer gets the existing paging data instead of a fresh load.
     */
    private val queueItems: LiveData<PagingData<ListItem>> = MappedFlow(queueRepository.resource).asLiveData()
        .cachedIn(viewModelScope)

    companion object

    /**
     * modelClass is ignored: the factory always builds a SongQueueViewModel with the stored
     * application and casts it to T.
     */
    class Factory(private val application: Application) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SongQueueViewModel(application) as T
        }
    }

    init {
        // Reload the queue on the "positive" action
        setActionFilter { action ->
            if (action.name == "positive") {
                loadQueue()
                // loadQueue only launches a coroutine, so the filter returns true before the queue
                // has loaded.
                true
            } else {
                false
            }
        }
    }

    val queueActions: QueueActions = this
    override val navigator: SongQueueViewModel get() = this

    /**
     * Every queueStore and songStore call goes through this, so they all share the base
     * repository.
     */
    private fun dependencies() = repository
    override val songActions: SongActions = this

    /**
     * Each emission is stored in queueStatus first and then mirrored into songState. Idle is
     * treated like Failure and shows the generic error toast. Success shows the long "queue
     * deleted" notice and raises queueDeleted. Loading only updates the state.
     */
    class QueueStateCollector(private val owner: SongQueueViewModel): FlowCollector<FetchResult<*>> {
        override suspend fun emit(value: FetchResult<*>) {
            owner.queueStatus.value = value
            when(value) {
                is FetchResult.Idle -> {owner.songState.value = value
                    owner.errorMessages.value = Pair(SingaApplication.instance.resources.
                    getString(R.string.error_generic_error), Toast.LENGTH_SHORT)
                }
                is FetchResult.Loading -> {owner.songState.value = value }
                is FetchResult.Success -> {owner.songState.value = value
                    owner.errorMessages.value = Pair(SingaApplication.instance.resources.
                    getString(R.string.notice_queue_deleted), Toast.LENGTH_LONG)
                    owner.queueDeleted.value = true
                }
                is FetchResult.Failure -> {owner.songState.value = value
                    owner.errorMessages.value = Pair(SingaApplication.instance.resources.
                    getString(R.string.error_generic_error), Toast.LENGTH_SHORT)
                    }
            }
        }
    }

    /**
     * A cold adapter: every collect subscribes to upstream again and wraps the caller's collector,
     * so mapping happens per emission rather than once.
     */
    class MappedFlow (private val upstream: Flow<@JvmSuppressWildcards PagingData<QueueEntry>>):
        Flow<PagingData<ListItem>> {
        override suspend fun collect(collector: FlowCollector<PagingData<ListItem>>) {
            upstream.collect(MappedFlowCollector(collector))
        }
    }

    class MappedFlowCollector(private val downstream: FlowCollector<PagingData<ListItem>>): FlowCollector<PagingData<QueueEntry>>{
        override suspend fun emit(value: PagingData<QueueEntry>) {
            // PagingData.map transforms items as their pages load. Every entry becomes exactly one
            // ContentItem, with no headers or separators added.
            val mapped: PagingData<ListItem> = value.map{ s -> ListItem.ContentItem(s) }
            downstream.emit(mapped)
        }

    }

    override fun observeConfirmations(): LiveData<ConfirmationAction> = confirmations

    override fun observeQueueStatus(): LiveData<FetchResult<*>> {
        return queueStatus
    }

    override fun observeSongEvents(): LiveData<QueueEntry> {
        return selectedEntry
    }

    override fun observeDeletedFlag(): LiveData<Boolean> {
        return queueDeleted
    }

    override fun observeQueueItems(): LiveData<@JvmSuppressWildcards PagingData<ListItem>> {
        return queueItems
    }

    /**
     * Each call starts a separate collection that lasts until queueFlow completes or the view
     * model is cleared.
     */
    fun loadQueue() {
        viewModelScope.launch {
            queueStore(dependencies()).queueFlow()
                .collect(QueueStateCollector(this@SongQueueViewModel))
        }

    }

    /**
     * refreshAll suspends, so the navigate-back event is posted only after the reload call
     * returns.
     */
    fun refreshQueue() {
        viewModelScope.launch {
            queueRepository.refreshAll(false)
            navigationEvents.value = NavigateBackEvent()
        }

    }

    override fun deleteQueueEntry(queueEntryId: String) {
        viewModelScope.launch {
            // If the delete succeeds, refreshQueue launches its own coroutine. The "removed from
            // queue" toast is therefore set before the refresh and the navigation event happen.
            // The Loading branch does nothing.
            val result = queueStore(dependencies()).markSongPlayed(queueEntryId).awaitTerminal()
            when(result) {
                is FetchResult.Success -> {
                    refreshQueue()
                    errorMessages.value = Pair(SingaApplication.instance.resources.getString(R.string.notice_queue_deleted_from_queue), Toast.LENGTH_SHORT)
                }
                is FetchResult.Failure -> { errorMessages.value = Pair(SingaApplication.instance.resources.getString(R.string.toast_generic_fail), Toast.LENGTH_SHORT) }
                is FetchResult.Idle -> { errorMessages.value = Pair(SingaApplication.instance.resources.getString(R.string.toast_generic_fail), Toast.LENGTH_SHORT) }
                is FetchResult.Loading -> {}
            }
        }

    }

    override fun toggleFavorite(song: Song2) {
        val song_id = song.id
        // isFavorited is the state being requested, read when the tap happens: a song whose id is
        // absent from favoriteSongIds gives true, so the call adds it and shows the "added" toast.
        val isFavorited = !AppInitializer.instance.store.favoriteSongIds.value.contains(song.id)
        viewModelScope.launch {
            val result =
                songStore(dependencies()).pagedFavorites(song_id, isFavorited, "list_songs_allFavorite").z()
            when (result) {
                is FetchResult.Success -> {
                    // The two ifs are mutually exclusive. Each toast is the song name, a space,
                    // then the resource text.
                    if (isFavorited) {
                        errorMessages.value = Pair(
                            song.name + " " + SingaApplication.instance.resources.getString(
                                R.string.toast_favorite_added
                            ), Toast.LENGTH_SHORT
                        )
                    }
                    if (!isFavorited) {
                        errorMessages.value = Pair(
                            song.name + " " + SingaApplication.instance.resources.getString(
                                R.string.toast_favorite_removed
                            ), Toast.LENGTH_SHORT
                        )
                    }
                }
                is FetchResult.Failure -> {
                    errorMessages.value =
                        Pair(
                            SingaApplication.instance.resources.getString(R.string.error_generic_error),
                            Toast.LENGTH_SHORT
                        )
                }
                is FetchResult.Idle -> {
                    errorMessages.value =
                        Pair(
                            SingaApplication.instance.resources.getString(R.string.error_generic_error),
                            Toast.LENGTH_SHORT
                        )
                }
                is FetchResult.Loading -> {}
            }
        }
    }

    override fun moveQueueEntry(queueEntryId: String, position: Int) {
        viewModelScope.launch {
            // refreshQueue only launches, so entryMoved is set right after and before the refresh
            // finishes.
            val result = queueStore(dependencies()).moveEntry(queueEntryId, position).awaitTerminal()
            when(result) {
                is FetchResult.Success -> {refreshQueue(); entryMoved.value = Unit}
                is FetchResult.Loading -> {}
                is FetchResult.Failure -> { errorMessages.value = Pair(SingaApplication.instance.resources.getString(R.string.toast_generic_fail), Toast.LENGTH_SHORT) }
                is FetchResult.Idle -> { errorMessages.value = Pair(SingaApplication.instance.resources.getString(R.string.toast_generic_fail), Toast.LENGTH_SHORT) }
            }
        }
    }

    /**
     * selectedEntry keeps its last value, so a newly attached observer of observeSongEvents
     * receives the most recently emitted entry again.
     */
    override fun emitSong(song: QueueEntry) {
        selectedEntry.value = song
    }



}
