/*
 * Backs a screen listing the user's owned and favorite playlists as paged lists, plus one-shot
 * selection and loading events. Each repository pager exposes an emptiness flow and a paging flow,
 * both turned into LiveData, with paging results cached in viewModelScope. The UI observes through
 * outputs and sends actions through inputs, both of which are this same instance.
 */
package com.jallevio.client.ui.viewfragments

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import app.common.PlayerViewModel
import app.common.SingleEventLiveData
import app.model.PlaylistEntity
import app.sync.PlaylistRepository
import app.sync.toQueueStore
import ui.SinglistsInputs
import ui.SinglistsOutputs
import app.ui.adapter.ListItem
import app.ui.adapter.SongRequestStatus
import kotlinx.coroutines.flow.map

class MySinglistsViewModel(
    application: Application
) : PlayerViewModel(application), SinglistsOutputs, SinglistsInputs {

    /**
     * Both views hand out this instance under a narrower interface, so callers see only the output
     * or input side.
     */
    val outputs: SinglistsOutputs = this
    val inputs: SinglistsInputs = this

    /**
     * Kept in the ViewModel so a list position handed to restoreState outlives the view until
     * clearSavedState drops it.
     */
    var savedState: Parcelable? = null
        private set
    fun clearSavedState() {savedState = null}
    fun restoreState(state: Parcelable) {savedState = state}

    // item selection

    private val selectedItemEvents = SingleEventLiveData<PlaylistEntity>()
    override val selectedItem: LiveData<PlaylistEntity> = selectedItemEvents
    override fun selectItem(item: PlaylistEntity) {selectedItemEvents.value = item}

    private val mySinglistsOwned =
        PlaylistRepository.fetchPlaylists(
            queueStore = repository.toQueueStore(),
            pageSize = 25,
            isPrivate = false,
            isLocked = false,
            cacheId = "mySinglists_playlists_allOwned"
        )
    override val ownedPagedList = mySinglistsOwned.isEmpty.asLiveData()
    // owned playlists get a header in front of the first entry
    override val ownedPagedListCached = mySinglistsOwned.resource
        .map { pagingData -> pagingData.map { ListItem.ContentItem(it) } }
        .map { pagingData ->
            pagingData.insertSeparators { a, b ->
                if (a == null) {
                    // The header goes only before the first item and only if one exists: [x, y]
                    // becomes [Header, x, y], while an empty page stays empty and later gaps get
                    // null, meaning no separator.
                    b?.let { ListItem.HeaderItem(SongRequestStatus.MY_SINGLISTS) }
                } else null
            }
        }
        .asLiveData()
        .cachedIn(viewModelScope)

    private val favoritePager =
        PlaylistRepository.fetchFavoritePlaylists(
            queueStore = repository.toQueueStore(),
            pageSize = 25,
            isPrivate = false,
            isLocked = false,
            cacheId = "mySinglists_playlists_allFavorite"
        )
    override val favoritePagedList = favoritePager.isEmpty.asLiveData()
    /**
     * The explicit type arguments widen items to ListItem so both lists share the owned list's
     * element type.
     */
    override val favoritePagedListCached = favoritePager.resource
        .map { pagingData -> pagingData.map<PlaylistEntity, ListItem> { ListItem.ContentItem(it) } }
        .asLiveData()
        .cachedIn(viewModelScope)

    private val loadingEvents = SingleEventLiveData<Pair<Boolean, Boolean>>()
    /**
     * The second value is always true here; only the first follows the argument.
     */
    fun setLoading(loading: Boolean) {loadingEvents.value = Pair(loading, true)}
    override val loadingState: LiveData<Pair<Boolean, Boolean>> = loadingEvents

    companion object

    /**
     * Ignores modelClass and always builds MySinglistsViewModel, so the unchecked cast only holds
     * when asked for that class.
     */
    class Factory(private val application: Application) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            MySinglistsViewModel(application) as T
    }
}
