/*
 * Backs a list screen as a view model: with a query it pages search results, otherwise it pages
 * one of several fixed lists chosen by listType. Both paths cache the paging flow in
 * viewModelScope and combine it with the favourite-id stream, so every row is rewrapped with its
 * favourite flag whenever either side emits. When itemId is above -1 an artist detail is also
 * fetched, and addAllToQueue and toggleFavorite act on that detail and report results through
 * errorMessages. Initializers run in declaration order, so queryPager must be set before
 * pagedLiveData and contentLive, which pick their mode from it.
 */
package com.jallevio.client.ui.viewfragments

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.flatMap
import androidx.paging.map
import app.common.AnalyticsProvider
import app.common.PlayerViewModel
import app.common.RecentSearches
import app.common.SingleEventLiveData
import app.core2.Badge
import app.core2.Identifiable
import com.jallevio.sdk.networking.Extensions.SearchEntityType
import app.core2.SongSort
import app.core2.SortDirection
import app.flow.awaitTerminal
import app.model.Artist2
import app.model.PlayHistoryEntry
import app.model.PlaylistEntryItem
import app.model.Song2
import app.sync.FetchResult
import app.sync.PagedResource as PagedResource1
import app.sync.SearchQueryParameters
import app.sync.SearchResource
import app.sync.builtRows
import app.model.Language2
import app.sync.createRepository
import app.sync.songListRepository as createSearchRepository
import app.sync.createSearchStore
import app.sync.toQueueStore
import app.sync.toStore
import app.ui.SongListActions
import app.ui.SongListViewActions
import app.ui.adapter.ListItem
import app.ui.adapter.PlaylistEntryWithFavorite
import app.ui.adapter.SongHistoryEntryWithFavorite as SongHistoryEntry2
import app.ui.adapter.SongWithFavorite
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Keeps a two-parameter name over the one-parameter PagedResource1; U is dropped, so
 * PagedResource<Identifiable, Any> is just PagedResource1<Identifiable>.
 */
private typealias PagedResource<T, U> = PagedResource1<T>

class SongListViewFragment(
    application: Application,
    private val sourceId: String?,
    private val listType: String,
    private val itemId: Int,
    private val query: String?
) : PlayerViewModel(application), SongListActions, SongListViewActions {

    // Both fields are this object seen through one interface, handed out by getActions and
    // getViewActions.
    private val actions: SongListActions = this
    private val viewActions: SongListViewActions = this

    // Held only for the host: setSavedState stores it, getSavedState returns it and
    // clearSavedState resets it to null; nothing in this class reads it.
    private var savedState: Parcelable? = null

    // Private writable sources; the overrides below expose them as read-only LiveData so only this
    // class can push values.
    private val loadingState = SingleEventLiveData<Boolean>()
    private val selectedItems = SingleEventLiveData<Any>()
    private val selectedSong = SingleEventLiveData<Song2>()

    override val loadingLiveData = loadingState
    override val selectedItemsLive: LiveData<Any?> = selectedItems
    override val songSelectedLive: LiveData<Song2> = selectedSong

    // Non-null exactly when a query was passed, and that single check switches pagedLiveData and
    // contentLive between search mode and list mode.
    private val queryPager = query?.let {
        createQuerySource(it)
    }

    /**
     * This is built only when no query is given. A query's list has no emptiness of its own here, so
     * pagedLiveData reports none (null) and the empty view stays hidden over the search results.
     */
    private val pagedResource by lazy { createPagedResource().builtRows() }
    override val pagedLiveData: LiveData<Boolean?> = queryPager?.let { MutableLiveData<Boolean?>(null) } ?: pagedResource.isEmpty.asLiveData()
    // Search mode. The combine re-emits on every new paging state and on every favourite-id
    // change, so favourite marks refresh without reloading pages.
    override val contentLive = queryPager?.let { qp ->
        val stateFlow = qp.resource.cachedIn(viewModelScope)
        val zippedFlow = stateFlow.combine(repository.observeFavoriteIds()) { state, ids ->
            state.flatMap { items ->
                mutableListOf<ListItem>().apply {
                    // Only the first non-empty category of a page becomes rows, checked as songs,
                    // then artists, then playlists: a page with 3 songs and 2 artists yields just
                    // 3 song rows, and a page with none of the three yields no rows.
                    when {
                        items.songs.isNotEmpty() -> addAll(items.songs.map {
                            // A song is marked favourite when its id is in the current id set;
                            // artists and playlists are wrapped without a flag.
                            ListItem.ContentItem(
                                SongWithFavorite(it, ids.contains(it.id))
                            )
                        })
                        items.artists.isNotEmpty() -> addAll(items.artists.map { ListItem.ContentItem(it) })
                        items.playlists.isNotEmpty() -> addAll(items.playlists.map { ListItem.ContentItem(it) })
                        else -> {}
                    }
                }
            }
        }
        zippedFlow.asLiveData().cachedIn(viewModelScope)
    } ?: run {

        // First cache the paged items in the view model scope
        val itemStateFlow = pagedResource.resource.cachedIn(viewModelScope)

        // Then watch for favourite changes
        val favoriteFlow = repository.observeFavoriteIds()

        // Finally, combine the two to get an updated response every time the favourites change
        val zippedFlow = itemStateFlow.combine(favoriteFlow) { state, ids ->
            state.map {
                // List mode. Song2 uses its own id, while history and playlist entries look up the
                // id of their nested song; any other Identifiable passes through unchanged.
                val result: Identifiable = when (it) {
                    is Song2 -> SongWithFavorite(it, ids.contains(it.id))
                    is PlayHistoryEntry -> SongHistoryEntry2(it, ids.contains(it.song.id))
                    is PlaylistEntryItem -> PlaylistEntryWithFavorite(it, ids.contains(it.song.id))
                    else -> it
                }
                ListItem.ContentItem(result)
            }
        }

        zippedFlow.asLiveData().cachedIn(viewModelScope)
    }

    // Any itemId above -1 triggers a fetchArtist for that id; -1 or lower leaves no detail source.
    private val playlistSource = if (itemId > -1) {
        repository.createSearchStore().fetchArtist(itemId)
    } else null

    // Without a source this LiveData never gets a value, so addAllToQueue and toggleFavorite see
    // null and do nothing.
    override val detailLiveData: LiveData<Any> = playlistSource?.resource?.asLiveData()
        ?: MutableLiveData<Any>()

    // The current user's country, or an empty string when there is no user or country; it is read
    // on each access and passed as the country to searches and sorts.
    private val searchQuery
        get() = repository.currentUser.value?.country ?: ""

    init {
        // forward the detail resource's state updates
        viewModelScope.launch {
            // With no detail source the ?. chain yields null and the coroutine ends at once;
            // otherwise every network state of the detail fetch is copied into songState.
            playlistSource?.networkState?.collect {
                songState.value = it
            }
        }
        // handle the positive confirmation from the action menu
        setActionFilter {
            // The lambda returns true only for the "positive" action, after starting
            // onConfirmRemove; any other action name returns false.
            when (it.name) {
                "positive" -> {
                    onConfirmRemove()
                    true
                }
                else -> {
                    false
                }
            }
        }

        // track view
        AppInitializer.instance.trackerfy.trackScreen(
            when (listType) {
                "QUERY_SONGS" -> "SongsQueryListView"
                "QUERY_ARTIST" -> "ArtistsQueryListView"
                "QUERY_PLAYLISTS" -> "PlaylistsQueryListView"
                "RECENTLY_ADDED" -> "RecentlyAddedSongsListView"
                "TOP_SONGS" -> "MostPlayedSongsListView"
                "SONG_HISTORY" -> "SongHistoryListView"
                "TRENDING_SONGS" -> "TrendingSongsListView"
                "FAVORITE_SONGS" -> "FavoriteSongsListView"
                "FAVORITE_ARTISTS" -> "FavoriteArtistsListView"
                "EDITOR_PICKS" -> "EditorPicksListView"
                "USER_PLAYLISTS" -> "UserPlaylistsListView"
                "ARTIST" -> "ArtistView"
                else -> ""
            },
            null,
            null
        )
    }

    // Each QUERY_* type searches a single entity type with the given query, page size 25 and
    // searchQuery as country. Runs during construction, so searchQuery reflects the user known at
    // that moment.
    private fun createQuerySource(query: String): SearchResource<androidx.paging.PagingData<app.sync.SearchEntryResource>> {
        return when (listType) {
            "QUERY_SONGS" ->
                repository.createRepository().search(
                    SearchQueryParameters(
                        query,
                        types = mutableListOf(SearchEntityType.SONGS),
                        country = searchQuery
                    ), 25
                )
            "QUERY_USERS" ->
                repository.createRepository().search(
                    SearchQueryParameters(
                        query,
                        types = mutableListOf(SearchEntityType.USERS),
                        country = searchQuery
                    ), 25
                )
            "QUERY_PLAYLISTS" ->
                repository.createRepository().search(
                    SearchQueryParameters(
                        query,
                        types = mutableListOf(SearchEntityType.PLAYLISTS),
                        country = searchQuery
                    ), 25
                )
            "QUERY_ARTIST" ->
                repository.createRepository().search(
                    SearchQueryParameters(
                        query,
                        types = mutableListOf(SearchEntityType.ARTISTS),
                        country = searchQuery
                    ), 25
                )
            else -> {
                // For any other listType the search ignores the passed query and looks up songs
                // with an empty query string.
                repository.createRepository().search(
                    SearchQueryParameters(
                        "",
                        types = mutableListOf(SearchEntityType.SONGS),
                        country = searchQuery
                    ), 25
                )
            }
        }
    }

    // Maps listType to one repository paging call with page size 25 and a fixed list or cache id,
    // then casts it to the shared Identifiable type. RECENTLY_ADDED sorts descending, TOP_SONGS
    // and TRENDING_SONGS ascending; the sorted lists use searchQuery as country and
    // supportedLocales as languages.
    private fun createPagedResource(): PagedResource<Identifiable, Any> {
        return when (listType) {
            "FAVORITE_ARTISTS" ->
                repository.createSearchStore()
                    .observeFavoriteArtists(25, listId = "list_artist_allFavorite") as PagedResource<Identifiable, Any>
            "EDITOR_PICKS" ->
                repository.toQueueStore().fetchPlaylists(
                    Badge.Official(
                        true,
                        supportedLocales.map { Language2(it) }
                    ), 25, cacheId = "list_playlist_editorPicks"
                ) as PagedResource<Identifiable, Any>
            "RECENTLY_ADDED" ->
                repository.createSearchRepository().loadSongList(
                    SongSort.Created(searchQuery, SortDirection.DESCENDING, emptyList(), supportedLocales),
                    25, listId = "list_songs_recentlyAdded"
                ) as PagedResource<Identifiable, Any>
            "TOP_SONGS" ->
                repository.createSearchRepository().loadSongList(
                    SongSort.Top(searchQuery, SortDirection.ASCENDING, emptyList(), supportedLocales),
                    25, listId = "list_songs_top"
                ) as PagedResource<Identifiable, Any>
            "SONG_HISTORY" ->
                repository.createSearchRepository().loadSongHistory(
                    25, listId = "list_songs_songHistory"
                ) as PagedResource<Identifiable, Any>
            "USER_PLAYLISTS" ->
                repository.toQueueStore().fetchOwnedPlaylists(
                    25, cacheKey = "list_playlist_allOwned"
                ) as PagedResource<Identifiable, Any>
            "TRENDING_SONGS" ->
                repository.createSearchRepository().loadSongList(
                    SongSort.Hot(searchQuery, SortDirection.ASCENDING, emptyList(), supportedLocales),
                    25, listId = "list_songs_trending"
                ) as PagedResource<Identifiable, Any>
            "FAVORITE_SONGS" ->
                repository.createSearchRepository().loadFavoriteSongs(
                    25, listId = "list_songs_allFavorite"
                ) as PagedResource<Identifiable, Any>
            "ARTIST" -> repository.createSearchRepository().loadArtistSongs(
                itemId, searchQuery, 25, listId = "list_artist_allOf"
            ) as PagedResource<Identifiable, Any>
            else -> {
                // Any unlisted listType falls back to the owned playlists, with the same cache key
                // as USER_PLAYLISTS.
                repository.toQueueStore().fetchOwnedPlaylists(
                    25, cacheKey = "list_playlist_allOwned"
                ) as PagedResource<Identifiable, Any>
            }
        }
    }

    // Expects the detail value to be an Artist2 or null; when null nothing happens.
    override fun addAllToQueue() {
        val detail = detailLiveData.value as Artist2?
        if (detail != null) {
            viewModelScope.launch {
                val flow = repository.toStore().fetchArtistSongs(detail.id)
                // awaitTerminal gives one result: Success shows the artist name joined with the
                // added-to-queue text, Failure and Idle show the generic error, Loading shows
                // nothing.
                when (flow.awaitTerminal()) {
                    is FetchResult.Success -> {
                        errorMessages.value = Pair(
                            "${detail.name} ${SingaApplication.instance.resources.getString(R.string.toast_singlist_added_to_queue)}",
                            0
                        )
                    }
                    is FetchResult.Loading -> {}
                    is FetchResult.Failure,
                    is FetchResult.Idle -> {
                        errorMessages.value = Pair(SingaApplication.instance.resources.getString(R.string.error_generic_error), 0)
                    }
                }
            }
        }
    }

    override fun onItemClick(item: Any) {
        // Each clicked item is recorded in RecentSearches; nothing else is done here.
        RecentSearches.addRecent(item)
    }

    fun clearSavedState() {
        savedState = null
    }

    fun onListChanged() {

    }

    // Started by the "positive" action; it waits for the terminal result of observeSongs and calls
    // onListChanged on Success, Failure and Idle alike, but not on Loading.
    fun onConfirmRemove() {
        viewModelScope.launch {
            val flow = repository.createSearchRepository().observeSongs()
            when (flow.awaitTerminal()) {
                is FetchResult.Success -> {
                    onListChanged()
                }
                is FetchResult.Loading -> {}
                is FetchResult.Failure,
                is FetchResult.Idle -> {
                    onListChanged()
                }
            }
        }
    }

    fun getActions() = actions

    fun getListType() = listType

    fun getViewActions() = viewActions

    fun getSavedState() = savedState

    // Stores the list state the host later reads back through getSavedState.
    fun setSavedState(state: Parcelable) {
        savedState = state
    }

    override fun selectItem(item: Any) {
        // Each call emits once through selectedItemsLive; selectSong does the same for
        // songSelectedLive.
        selectedItems.value = item
    }

    override fun selectSong(song: Song2) {
        selectedSong.value = song
    }

    override fun toggleFavorite() {
        val detail = detailLiveData.value as Artist2?
        if (detail != null) {
            // The target state, not the current one: true when the artist id is not yet in
            // favoriteIds. With favourites {7, 9} and artist 7 it is false, so the artist is
            // removed.
            val isFavorite = !AppInitializer.instance.store.favoriteIds.value.contains(detail.id)
            // Set true before the request starts and reset to false on Success, Failure or Idle,
            // but not on Loading.
            navigationEvents.value = true
            viewModelScope.launch {
                repository.createSearchStore()
                    .refreshArtistList(detail.id, isFavorite, "list_artist_allFavorite")
                    .collectLatest {
                        // collectLatest handles every emission of refreshArtistList, so
                        // intermediate Loading values pass without effect and the terminal one
                        // sets the message.
                        when (it) {
                            is FetchResult.Success -> {
                                navigationEvents.value = false
                                // Only an addition is tracked, sent to the two listed analytics
                                // providers with the artist id, title and new flag; a removal only
                                // shows its message.
                                if (isFavorite) {
                                    val eventProperties = hashMapOf(
                                        "artist_id" to detail.id,
                                        "title" to detail.name,
                                        "is_user_favorite" to isFavorite
                                    )
                                    AppInitializer.instance.trackerfy.trackEvent(
                                        "User favorited an artist",
                                        eventProperties,
                                        listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM)
                                    )
                                    errorMessages.value = Pair(
                                        "${detail.name} ${SingaApplication.instance.resources.getString(R.string.toast_favorite_added)}",
                                        0
                                    )
                                } else {
                                    errorMessages.value = Pair(
                                        "${detail.name} ${SingaApplication.instance.resources.getString(R.string.toast_favorite_removed)}",
                                        0
                                    )
                                }
                            }
                            is FetchResult.Loading -> {}
                            is FetchResult.Failure,
                            is FetchResult.Idle -> {
                                // Failure and Idle both clear the flag and show the generic error
                                // whichever direction was requested.
                                navigationEvents.value = false
                                errorMessages.value = Pair(SingaApplication.instance.resources.getString(R.string.error_generic_error), 0)
                            }
                        }
                    }
            }
        }
    }

    companion object

    // Carries the five constructor arguments so the provider can build the view model with them.
    class Factory(
        private val application: Application,
        private val sourceId: String?,
        private val listType: String,
        private val itemId: Int,
        private val query: String?
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * modelClass is not checked: every call returns a new SongListViewFragment cast to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SongListViewFragment(
                application, sourceId, listType, itemId, query
            ) as T
        }
    }
}
