/*
 * Builds the paged discovery feeds for one screen and relays taps on them as one-off events. In
 * init, six paged queries are created from the repository. Five of them are combined with a
 * favourites flow, so each row carries a favourite flag and the list ends with a section footer;
 * the scheduled-playlist feed is only wrapped as content. Every feed is exposed as LiveData cached
 * in viewModelScope, so observers that attach again get the pages already loaded while the
 * ViewModel lives. The ViewModel is its own playlist and song action handler: taps set selection
 * LiveData values, which the fragment observes through the getters.
 */
package com.jallevio.client.ui.viewfragments

import actions.PlaylistActions
import app.common.LibraryDataSource as SongActions
import app.ui.adapter.DiscoverySection
import app.ui.adapter.ListItem
import app.ui.adapter.PlaylistWithFavorite
import app.ui.adapter.SongHistoryEntryWithFavorite as SongHistoryEntry2
import app.ui.adapter.SongWithFavorite
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import com.jallevio.client.AppInitializer
import app.common.PlayerViewModel
import app.common.SingleEventLiveData
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import app.model.PlayHistoryEntry
import app.model.PlaylistEntity
import app.model.Song2 as Song3
import app.core2.SongSort
import app.core2.SortDirection
import app.sync.PagedResource
import app.sync.built
import app.common.Settings
import app.common.pickVariant
import app.core2.Identifiable
import app.sync.toQueueStore
import app.sync.songListRepository
import java.util.Calendar

class DiscoveryViewModel(application: Application) : PlayerViewModel(application), PlaylistActions,
    SongActions {

    companion object

    /**
     * Both action fields point at this instance, since the class itself implements PlaylistActions
     * and SongActions.
     */
    private val playlistActions: PlaylistActions = this
    override val songActions: SongActions = this

    // ---- Internal state for one-off events ----
    private val playlistSelections = SingleEventLiveData<PlaylistEntity>()
    /**
     * Each selection is written through .value, so the on…Clicked handlers must run on the main
     * thread, as LiveData setValue requires.
     */
    private val songSelections = SingleEventLiveData<Song3>()
    private val identifierSelections = SingleEventLiveData<Any>()

    /**
     * These expose the same objects typed as read-only LiveData, so callers of the getters cannot
     * post selections themselves.
     */
    private val playlistSelectionFeed: LiveData<PlaylistEntity> = playlistSelections
    private val songSelectionFeed: LiveData<Song3> = songSelections
    private val identifierFeed: LiveData<Any> = identifierSelections

    // ---- Feeds ----
    private val editorPicksQuery: PagedResource<PlaylistEntity>
    private val editorPicks: LiveData<PagingData<ListItem>>

    private val scheduledQuery: PagedResource<PlaylistEntity>
    private val scheduledPlaylists: LiveData<PagingData<ListItem>>

    private val recentlyAddedQuery: PagedResource<Song3>
    private val recentlyAddedSongs: LiveData<PagingData<ListItem>>

    private val historyQuery: PagedResource<PlayHistoryEntry>
    private val songHistory: LiveData<PagingData<ListItem>>

    private val trendingQuery: PagedResource<Song3>
    private val trendingSongs: LiveData<PagingData<ListItem>>

    private val topQuery: PagedResource<Song3>
    private val topSongs: LiveData<PagingData<ListItem>>

    // ========== Playlist & Identifier actions ==========

    override fun onPlaylistMenuClicked(playlist: PlaylistEntity) {
        playlistSelections.value = playlist
    }

    /**
     * onItemClicked is also the fallback route from onSongClicked, so this feed can carry a Song3
     * as well as other identifiers.
     */
    override fun onItemClicked(identifier: Any) {
        identifierSelections.value = identifier
    }

    override fun getPlaylistMenuRequests(): LiveData<PlaylistEntity> {
        return playlistSelectionFeed
    }

    override fun getItemClicks(): LiveData<Any> =
        identifierFeed

    override fun getEditorPicks(): LiveData<PagingData<ListItem>> {
        return editorPicks
    }

    override fun getSongMenuRequests(): LiveData<Song3> {
        return songSelectionFeed
    }

    /**
     * The hero row is fed by the scheduled-playlist query, not by the editor picks.
     */
    override fun getHeroItems(): LiveData<PagingData<ListItem>> {
        return scheduledPlaylists
    }

    override fun onSongMenuClicked(song: Song3) {
        songSelections.value = song
    }

    init {
        // --- Editor Picks ---
        val now = Calendar.getInstance().time
        // The country of AppInitializer's current item is the only region value passed, with an
        // empty string when there is no current item. The key keeps this cached list apart from
        // the scheduled query, which makes the same call with other flags.
        editorPicksQuery = repository.toQueueStore().fetchPlaylists(
            now,
            listOf(
                AppInitializer.instance.currentItem?.country ?: ""
            ), 25, false,
            key = "discovery_playlist_editorPicks"
        )
        // cachedIn is applied before combine so the same PagingData can be mapped again each time
        // the favourite-playlist set changes, without restarting the load. For items A and B, the
        // separator calls are (null, A), (A, B) and (B, null), and only the last one yields a
        // FooterItem; an empty list gets no footer because before is null.
        editorPicks = combine(
            editorPicksQuery.resource.cachedIn(viewModelScope),
            repository.favoritePlaylists
        ) { pagingData, favoriteIds ->
            pagingData.map { playlist ->
                ListItem.ContentItem(PlaylistWithFavorite(playlist, favoriteIds.contains(playlist.id)))
            }
        }.map { pagingData ->
            // Appends a footer after the last item
            pagingData.insertSeparators { before, after ->
                if (before != null && after == null) ListItem.FooterItem(DiscoverySection.EDITOR_PICKS) else null
            }
        }.asLiveData().cachedIn(viewModelScope)

        // --- Scheduled Playlists ---
        val now2 = Calendar.getInstance().time
        scheduledQuery = repository.toQueueStore().fetchPlaylists(
            now2,
            listOf(
                AppInitializer.instance.currentItem?.country ?: ""
            ), 25, false, false, true,
            "discovery_playlists_scheduled"
        )
        // No favourites and no footer here: each playlist becomes a bare ContentItem.
        scheduledPlaylists = scheduledQuery.resource
            .map { pagingData ->
                pagingData.map<PlaylistEntity, ListItem> { playlist -> ListItem.ContentItem(playlist) }
            }
            .asLiveData().cachedIn(viewModelScope)

        // --- Recently Added Songs ---
        recentlyAddedQuery = repository.songListRepository().loadSongList(
            SongSort.Created(
                getCurrentUserId(),
                SortDirection.DESCENDING,
                emptyList(),
                getLanguages()
            ),
            25,
            false,
            listId = "discovery_songs_recentlyAdded"
        ).built()
        // Uses SongSort.Created in DESCENDING order, and each song is flagged against
        // repository.favorites by its id.
        recentlyAddedSongs = combine(
            recentlyAddedQuery.resource.cachedIn(viewModelScope),
            repository.favorites
        ) { pagingData, favoriteIds ->
            pagingData.map { song ->
                ListItem.ContentItem(SongWithFavorite(song, favoriteIds.contains(song.id)))
            }
        }.map { pagingData ->
            pagingData.insertSeparators { before, after ->
                if (before != null && after == null) ListItem.FooterItem(DiscoverySection.RECENTLY_ADDED) else null
            }
        }.asLiveData().cachedIn(viewModelScope)

        // --- Song History ---
        historyQuery = repository.songListRepository().loadSongHistory(
            25,
            false,
            listId = "discovery_songs_songHistory"
        ).built()
        // History rows wrap a PlayHistoryEntry, so the favourite check uses entry.song.id rather
        // than an id on the entry itself.
        songHistory = combine(
            historyQuery.resource.cachedIn(viewModelScope),
            repository.favorites
        ) { pagingData, _ ->
            // Reads the current favourites instead of the combined value
            pagingData.map { entry ->
                ListItem.ContentItem(
                    SongHistoryEntry2(entry, repository.favorites.value.contains(entry.song.id))
                )
            }
        }.map { pagingData ->
            pagingData.insertSeparators { before, after ->
                if (before != null && after == null) ListItem.FooterItem(DiscoverySection.SONG_HISTORY) else null
            }
        }.asLiveData().cachedIn(viewModelScope)

        // --- Trending Songs ---
        trendingQuery = repository.songListRepository().loadSongList(
            SongSort.Hot(
                getCurrentUserId(),
                SortDirection.ASCENDING,
                emptyList(),
                getLanguages()
            ),
            25,
            false,
            listId = "discovery_songs_trending"
        ).built()
        // Same pipeline as recently added but with SongSort.Hot in ASCENDING order; only the sort,
        // the list id and the footer section differ.
        trendingSongs = combine(
            trendingQuery.resource.cachedIn(viewModelScope),
            repository.favorites
        ) { pagingData, favoriteIds ->
            pagingData.map { song ->
                ListItem.ContentItem(SongWithFavorite(song, favoriteIds.contains(song.id)))
            }
        }.map { pagingData ->
            pagingData.insertSeparators { before, after ->
                if (before != null && after == null) ListItem.FooterItem(DiscoverySection.TRENDING_SONGS) else null
            }
        }.asLiveData().cachedIn(viewModelScope)

        // --- Top Songs ---
        topQuery = repository.songListRepository().loadSongList(
            SongSort.Top(
                getCurrentUserId(),
                SortDirection.ASCENDING,
                emptyList(),
                getLanguages()
            ),
            25,
            false,
            listId = "discovery_songs_topSongs"
        ).built()
        // Same pipeline again with SongSort.Top in ASCENDING order, with TOP_SONGS as the footer
        // section.
        topSongs = combine(
            topQuery.resource.cachedIn(viewModelScope),
            repository.favorites
        ) { pagingData, favoriteIds ->
            pagingData.map { song ->
                ListItem.ContentItem(SongWithFavorite(song, favoriteIds.contains(song.id)))
            }
        }.map { pagingData ->
            pagingData.insertSeparators { before, after ->
                if (before != null && after == null) ListItem.FooterItem(DiscoverySection.TOP_SONGS) else null
            }
        }.asLiveData().cachedIn(viewModelScope)

    }

    override fun getTopSongs(): LiveData<PagingData<ListItem>> {
        return topSongs
    }

    override fun getTrendingSongs(): LiveData<PagingData<ListItem>> {
        return trendingSongs
    }

    override fun getRecentlyAdded(): LiveData<PagingData<ListItem>> {
        return recentlyAddedSongs
    }

    override fun getSongHistory(): LiveData<PagingData<ListItem>> {
        return songHistory
    }

    /**
     * The JvmName is needed because the songActions property already compiles to a
     * getSongActions() getter, and two methods with that JVM signature would clash.
     */
    @JvmName("songActionsOrNull") fun getSongActions(): SongActions? {
        return songActions
    }

    @JvmName("playlistActionsOrNull") fun getPlaylistActions(): PlaylistActions {
        return playlistActions
    }

    // The names the fragment reads the two action sets by.
    val feedActions: PlaylistActions get() = playlistActions

    /**
     * Plays the song when a variant is picked for it (or picked automatically) and no venue
     * session is open; otherwise the tap opens the song's page.
     */
    override fun onSongClicked(item: Identifiable, venueSession: Any?) {
        // Tapped items are either SongWithFavorite or history entries; any other Identifiable
        // fails the cast with a ClassCastException.
        val song = if (item is SongWithFavorite) item.item else (item as SongHistoryEntry2).item.song
        // Example: with automatic selection off and pickVariant returning null, the condition is
        // false even without a venue session, so the song goes to onItemClicked. A non-null
        // venueSession sends every tap there, whatever the variants are.
        if ((Settings.INSTANCE.isAutomaticVariantSelection || song.pickVariant() != null) && venueSession == null) {
            navigator.handleEvent(song)
        } else {
            onItemClicked(song)
        }
    }

    private fun getLanguages() = supportedLocales

    /**
     * Returns the current user's country, or an empty string when repository.user holds no user;
     * each SongSort receives this value as its first argument.
     */
    private fun getCurrentUserId(): String {
        val user = repository.user.value
        return user?.country ?: ""
    }

    /**
     * create ignores modelClass and always builds a DiscoveryViewModel, so the unchecked cast
     * holds only when the provider asks for this class.
     */
    class ViewModelFactory(private val application: Application) :
        ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return DiscoveryViewModel(application) as T
        }
    }

}
