/*
 * Backs a singlist screen by loading a paged list of its entries and the singlist record from the
 * stores, and marking each entry with whether its song is among the favorite song ids. User
 * actions such as favoriting, queueing the whole list, moving, removing or clicking an entry
 * become store calls. Each call's outcome switches one shared loading flag and may post a toast
 * message, with analytics tracked on some successes. Actions that need the singlist record do
 * nothing until playlistState holds a value. The one-line functions at the end only forward to the
 * interface members above under the names the screen reads.
 */
package com.jallevio.client.ui.viewfragments

import app.ui.adapter.ListItem
import app.ui.adapter.PlaylistEntryWithFavorite
import android.app.Application
import android.os.Parcelable
import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.navigation.NavController
import app.common.ConfirmationAction
import app.common.MenuAction
import common.ActivityEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.jallevio.client.R
import com.jallevio.client.AppInitializer as ServiceLocator
import com.jallevio.client.SingaApplication
import app.common.AnalyticsProvider as AnalyticsTarget
import app.common.PlayerViewModel
import app.common.SingleEventLiveData
import app.common.selectVariant
import app.flow.awaitResult
import app.flow.CallResultUtils.hasFinished as awaitState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import app.model.PlaylistEntity
import app.model.PlaylistEntryItem
import app.model.Song2 as Song
import app.sync.FetchResult
import app.sync.ResourceState
import app.sync.queueStore
import app.sync.searchRepository
import app.sync.singlistStore
import ui.SinglistActions as PlaylistActions
import app.ui.PlaylistEntryObject
import ui.PlaylistSelectionListener

class PlaylistViewModel(application: Application, private val playlistId: Int, ownPlaylist: Boolean) : PlayerViewModel(application), PlaylistActions,
    PlaylistSelectionListener {

    /**
     * Only set through setRefreshing and reset by clearRefreshing; it lives as long as the view
     * model, so it outlasts a recreated view.
     */
    private var refreshing: Boolean = false
    /**
     * Held for the view so it can restore its list after being recreated; null until
     * setSavedListState is called and again after clearSavedListState or reload.
     */
    private var savedListState: Parcelable? = null
    /**
     * These getters rename inherited members; progress returns loadingStates itself, so writing
     * progress.value is seen by isLoading observers.
     */
    private val store get() = repository
    private val toastMessage get() = errorMessages
    private val progress get() = loadingStates
    private val resourceState get() = songState
    /**
     * Each private writable source below is exposed read-only through the override that follows
     * it.
     */
    private val songSelections = SingleEventLiveData<Song>()
    override val songAddStates: LiveData<Song> = songSelections
    private val entryClicks = SingleEventLiveData<PlaylistEntryObject>()
    override val playlistEntries: LiveData<PlaylistEntryObject> = entryClicks
    private val favoriteTriggers = SingleEventLiveData<String>()
    override val favoriteTrigger: LiveData<String> = favoriteTriggers
    private val favoriteStates = SingleEventLiveData<Any>()
    override val favoriteState: LiveData<Any> = favoriteStates
    private val loadingStates = SingleEventLiveData<Boolean>()
    override val isLoading: LiveData<Boolean> = loadingStates

    /**
     * Own singlists are loaded with no country; others pass the user's country, which is an empty
     * string when there is no user or country.
     */
    private val singlistRepository = store.searchRepository().loadPlaylistEntries(
        playlistId,
        if (ownPlaylist) null else country,
        25,
        isOnline = true,
        scope = "playlist_playlists_allIn"
    )
    /**
     * Turns the repository's emptiness flow into live data the screen can observe.
     */
    override val singlistLiveData: LiveData<Boolean> = singlistRepository.isEmpty.asLiveData()

    // Entries are mapped again whenever the favorite song ids change
    override val playlistFlow: LiveData<PagingData<ListItem>> = combine(
        singlistRepository.resource.cachedIn(viewModelScope),
        store.favoriteSongIds
    ) { pagingData, _ ->
        pagingData.map<PlaylistEntryItem, ListItem> { entry ->
            ListItem.Entry(PlaylistEntryWithFavorite(entry, store.favoriteSongIds.value.contains(entry.song.id)))
        }
    }.asLiveData().cachedIn(viewModelScope)

    /**
     * Second source for the singlist record and its network state, separate from the paged entries
     * above.
     */
    private val songListRepository = store.singlistStore().playlistPager(playlistId, true)
    override val playlistState: LiveData<PlaylistEntity> = songListRepository.data.asLiveData()

    /**
     * Collects for the whole life of viewModelScope, so every network state of the pager reaches
     * resourceState from construction on.
     */
    init {
        viewModelScope.launch {
            songListRepository.networkState.collect {
                resourceState.value = it
            }
        }
    }


    /**
     * Each call starts another collection of data in viewModelScope that lasts until the scope
     * ends, then asks the pager to refresh. A successful removal also calls this.
     */
    override fun refresh() {
        songListRepository.data.launchIn(viewModelScope)
        songListRepository.refresh(Unit)
    }

    override val listener: PlaylistActions = this

    override val selectionListener: PlaylistSelectionListener = this


    /**
     * Read through a getter with no backing field, so using it in the initializer of
     * singlistRepository above is fine.
     */
    private val country: String
        get() = store.user.value?.country ?: ""

    override fun setSong(song: Song) {
        songSelections.value = song
    }

    /**
     * Target state is the opposite of the current one. For example, if id 7 is in
     * favoritePlaylistIds, favorite becomes false and the singlist is unfavorited. The loading
     * flag stays true until a Success or Failure arrives, because other results are ignored.
     */
    override fun toggleFavorite() {
        val playlist = playlistState.value ?: return
        val favorite = !ServiceLocator.getInstance().store.favoritePlaylistIds.value.contains(playlist.id)
        progress.value = true
        viewModelScope.launch {
            store.singlistStore()
                .markFavorite(playlistId = playlist.id, favorite = favorite, scope = "mySinglists_playlists_allFavorite").collectLatest {
                    when (it) {
                        is FetchResult.Success  -> {
                            progress.value = false
                            if (favorite) {
                                // This event sends the id as a number, while the Segment event
                                // below sends it as text.
                                val favoriteProperties = hashMapOf<String, Any?>(
                                    "singlist_id" to playlist.id,
                                    "title" to playlist.title,
                                    "is_user_favorite" to favorite
                                )
                                ServiceLocator.getInstance()
                                    .analytics
                                    .track("User favorited a singlist", favoriteProperties, listOf(AnalyticsTarget.MIXPANEL, AnalyticsTarget.INTERCOM))
                                // The toast pairs a message with 0, as do the other favorite and
                                // queue toasts; reorder and removal toasts use 1.
                                toastMessage.value = Pair(playlist.title + " " + SingaApplication.instance.resources.getString(R.string.toast_favorite_added), 0)
                                val properties = hashMapOf<String, Any?>(
                                    "country" to ServiceLocator.getInstance().profile?.country,
                                    "is_official" to playlist.isOfficial,
                                    "singlist_id" to playlist.id.toString(),
                                    "title" to playlist.title,
                                    "view_name" to "PlaylistView"
                                )
                                ServiceLocator.getInstance()
                                    .analytics
                                    .track("Singlist Favourite", properties, listOf(AnalyticsTarget.SEGMENT))
                            } else {
                                // Unfavoriting tracks only the Segment event, with no view_name.
                                val properties = hashMapOf<String, Any?>(
                                    "country" to ServiceLocator.getInstance().profile?.country,
                                    "is_official" to playlist.isOfficial,
                                    "singlist_id" to playlist.id.toString(),
                                    "title" to playlist.title
                                )
                                ServiceLocator.getInstance()
                                    .analytics
                                    .track("Singlist Unfavourite", properties, listOf(AnalyticsTarget.SEGMENT))
                                toastMessage.value = Pair(playlist.title + " " + SingaApplication.instance.resources.getString(R.string.toast_favorite_removed), 0)
                            }
                        }
                        is FetchResult.Failure,
                        is FetchResult.Failure -> {
                            progress.value = false
                            toastMessage.value = Pair(SingaApplication.instance.resources.getString(R.string.error_generic_error), 0)
                        }
                        else                   -> Unit
                    }
                }
        }
    }

    /**
     * awaitResult suspends until the queue store returns a result, so the loading flag is set back
     * by either branch.
     */
    override fun addSinglistToQueue() {
        val playList = playlistState.value ?: return
        loadingStates.value = true
        viewModelScope.launch {
            when (awaitResult(store.queueStore().addSinglist(playList.id))) {
                is FetchResult.Success  -> {
                    loadingStates.value = false
                    toastMessage.value = Pair(playList.title + " " + SingaApplication.instance.resources.getString(R.string.toast_singlist_added_to_queue), 0)
                }
                is FetchResult.Failure,
                is FetchResult.Failure -> {
                    loadingStates.value = false
                    toastMessage.value = Pair(SingaApplication.instance.resources.getString(R.string.error_generic_error), 0)
                }
                else                   -> Unit
            }
        }
    }


    /**
     * item must be a PlaylistEntryWithFavorite, or the cast throws. The entry's own id and the
     * screen's playlistId are sent with both indices.
     */
    override fun onEntryMoved(fromIndex: Int, toIndex: Int, item: Any) {
        item as PlaylistEntryWithFavorite
        loadingStates.value = true
        viewModelScope.launch {
            with(store.singlistStore().reorder(item.item.id, playlistId, fromIndex, toIndex)) {
                // awaitState waits for the reorder to finish; only Success and Error clear the
                // loading flag.
                when (awaitState(this)) {
                    is ResourceState.Success -> {
                        loadingStates.value = false
                    }
                    is ResourceState.Error   -> {
                        loadingStates.value = false
                        toastMessage.value = Pair(SingaApplication.instance.resources.getString(R.string.toast_generic_fail), 1)
                    }
                    else                     -> Unit
                }
            }
        }
    }

    /**
     * songId holds the entry's id, item.item.id, which is also sent to the store below.
     */
    override fun onEntryRemoved(position: Int, item: Any, songCount: Int) {
        item as PlaylistEntryWithFavorite
        val songId = item.item.id
        loadingStates.value = true
        viewModelScope.launch {
            // The entry's variant and this screen's playlistId are sent.
            when (awaitState(
                store.singlistStore().removeSong(item.item.entryVariantId, position, playlistId, songId)
            )) {
                is ResourceState.Success -> {
                    loadingStates.value = false
                    toastMessage.value = Pair(SingaApplication.instance.resources.getString(R.string.toast_singlist_song_deleted), 1)
                    // Reloads the singlist record after the removal has succeeded.
                    refresh()
                    // Without a profile the coroutine ends here, so the toast and refresh still
                    // happen but nothing is tracked.
                    val profile = ServiceLocator.getInstance().profile ?: return@launch
                    val properties = hashMapOf<String, Any?>(
                        "country" to profile.country,
                        "position" to position,
                        "singlist_id" to playlistState.value?.id.toString(),
                        "song_id" to item.item.song.id.toString(),
                        "variant_id" to item.item.song.variants.selectVariant(true)?.variantId.toString()
                    )
                    ServiceLocator.getInstance()
                        .analytics
                        .track("Singlist Song Deleted", properties, listOf(AnalyticsTarget.SEGMENT))
                }
                is ResourceState.Error   -> {
                    loadingStates.value = false
                    toastMessage.value = Pair(SingaApplication.instance.resources.getString(R.string.toast_generic_fail), 1)
                }
                else                     -> Unit
            }
        }
    }

    /**
     * If playlistState is null, the function returns before building the object, so no click event
     * is posted.
     */
    override fun onEntryClicked(playlistEntry: PlaylistEntryItem, position: Int) {
        entryClicks.value = PlaylistEntryObject(playlistEntry, playlist = playlistState.value ?: return, position = position)
    }


    /**
     * Builds the view model with the screen's arguments, because its constructor takes more than
     * the default factory can supply.
     */
    class Factory(
        private val application: Application,
        private val playlistId: Int,
        private val ownPlaylist: Boolean
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Always returns a PlaylistViewModel whatever modelClass asks for, so the cast is
         * unchecked.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PlaylistViewModel(
                application, playlistId, ownPlaylist
            ) as T
        }
    }


    /**
     * The saved list state is only stored here; the view decides when to save, read or clear it.
     */
    override fun getSavedListState(): Parcelable? {
        return savedListState
    }

    override fun setSavedListState(state: Parcelable) {
        this.savedListState = state
    }

    override fun clearSavedListState() {
        this.savedListState = null
    }

    override fun isRefreshing(): Boolean {
        return refreshing
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        refreshing = isRefreshing
    }

    /**
     * Puts the refreshing flag back to false; onViewDestroyed calls this.
     */
    override fun clearRefreshing() {
        setRefreshing(false)
    }

    /*
     * The names the singlist screen reads this view model by: its actions, its song actions, its
     * events and its live data are all this view model.
     */
    fun singlistActions() = this
    fun songActions() = this
    fun events() = this
    fun singlistLiveData() = this

    /**
     * These rename inherited getters; menuEvents also maps each settings value through
     * ActivityEvent.from.
     */
    fun fetchStatus() = getRecentSongs()
    fun menuEvents() = getSettings().map { ActivityEvent.from(it) }
    fun loading() = isLoading
    /**
     * A property named isLoading already has a JVM getter isLoading(), so this function needs
     * another JVM name to avoid a clash; loading() returns the same live data.
     */
    @JvmName("isLoadingLive") fun isLoading() = isLoading
    fun toasts() = getStatus()
    fun syncEvents() = getSearchResults()
    fun playbackChecks() = getDownloads()

    fun singlist() = playlistState
    fun currentSinglist() = playlistState
    fun pagingData() = playlistFlow
    fun emptyState() = singlistLiveData
    fun songDetailsRequests() = songAddStates
    fun itemMenuRequests() = playlistEntries
    /** No confirmation is asked for from here; the menus' own are read through [menuEvents]. */
    fun menuRequests(): LiveData<ConfirmationAction> = confirmations
    private val confirmations = MutableLiveData<ConfirmationAction>()
    /** The paged entries follow the stored singlist, so a removal reaches the list through the store. */
    fun removedItems(): LiveData<Pair<Int, Int>> = removals
    private val removals = MutableLiveData<Pair<Int, Int>>()

    /**
     * Lets the view record that it has tracked the opening once; the flag lives with the view
     * model, so it outlasts view recreation.
     */
    private var openedTracked = false
    fun isOpenedTracked() = openedTracked
    fun setOpenedTracked(tracked: Boolean) { openedTracked = tracked }

    fun savedListState() = getSavedListState()
    /**
     * Only clears the saved list state; it does not reload the data.
     */
    fun reload() = clearSavedListState()
    fun onViewDestroyed() = clearRefreshing()

    fun addAllToQueue() = addSinglistToQueue()
    /**
     * Null items are dropped here, so they never reach the cast in onEntryMoved or onEntryRemoved.
     */
    fun moveSong(fromIndex: Int, toIndex: Int, item: Any?) { if (item != null) onEntryMoved(fromIndex, toIndex, item) }
    fun removeSong(position: Int, item: Any?, songCount: Int) { if (item != null) onEntryRemoved(position, item, songCount) }
    /** A song that can't start at once opens its page, where it is queued or requested. */
    fun enqueueSong(song: Song) = setSong(song)
    fun openSongOptions(entry: PlaylistEntryItem, position: Int) = onEntryClicked(entry, position)

    /**
     * Both navigation calls hand their arguments straight to the inherited navigator.
     */
    fun startSinging(song: Song) = navigator.handleEvent(song)
    fun handleMenuAction(activity: Activity, action: MenuAction, navController: NavController) =
        navigator.showInActivity(activity, action, navController)

    companion object
}
