/*
 * Builds paged and single-item song resources that join a local database cache with the remote
 * song service. Each list loader hands createPagingFlow a set of lambdas. loadPage and observe
 * read cached rows for a list key and listId, and fetchPage calls the service with page as the
 * limit and writes the results back through the store. getRemoteKey finds an item's stored index,
 * and clearRemoteKeys calls recordSyncer.renameEntry for the same key. Every fetchPage returns a
 * pair: whether the response was empty, and whether the server reported a next page.
 */
package app.sync

import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import api.songService
import app.core2.DataRepository
import app.core2.FavoriteType
import app.core2.PlaylistEntryType
import app.core2.QueryParams
import app.core2.SongHistoryType
import app.core2.SongSort
import app.core2.SongSortType
import app.core2.sortKey
import app.core2.toQueryParams
import app.flow.createCallState
import app.flow.createPagingFlow
import app.flow.setFavorite
import app.flow.withLoadingState
import app.model.PlayHistoryEntry
import app.model.PlaylistEntryItem
import app.model.PlaylistEntryWithRelations
import app.model.Song2
import app.model.SongHistoryEntryWithRelations
import app.model.SongWithRelations

/** Handles paged song lists, favorites, history, playlist entries, artist songs, and song mutations. */
class SongListRepository(hybridStore: DataRepository) : RepositoryBase(hybridStore) {
    /**
     * Unlike the other loaders, this one passes type as the trigger, so the lambdas read the
     * current sort from their argument rather than from type. The cache key is
     * sort.toSortType().name, and page serves both as the request limit and as a key part of every
     * DAO call.
     */
    fun loadSongList(
        type: SongSort,
        page: Int,
        refresh: Boolean = true,
        forceRefresh: Boolean = false,
        listId: String,
    ): PagedResource<SongWithRelations> =
        createPagingFlow(
            store = hybridStore,
            page = page,
            loadPage = { sort -> database.songDao.queryByKey(sort.toSortType().name, page, DataRepository.now(), listId) },
            fetchPage = { offset, force, sort ->
                if (sort is SongSort.Filtered && sort.genresId.isEmpty() && sort.languages.isEmpty()) {
                    // A Filtered sort with no genres and no languages makes no network request;
                    // the store's song filters are updated for this page size and listId instead.
                    store.updateSongFilters(page, listId)
                    // Reports an empty result with no next page, the same shape the network branch
                    // returns when the server sends nothing more.
                    true to false
                } else {
                    // The query carries the sort's filters and sort key. With page = 25 and offset
                    // = 50, the request asks for 25 rows starting at row 50.
                    val fetched =
                        songService(networking)
                            .getSongs(
                                QueryParams.buildQueryParams(
                                    filters = sort.toQueryParams(),
                                    sorts = sort.sortKey(),
                                    limit = page,
                                    offset = offset,
                                ),
                            )
                    // A non-null next link from the server is the only thing that sets hasNext.
                    val hasNext = fetched.next != null
                    // Rows are stored under the sort type, page size and listId, the same values
                    // loadPage and observe query by, together with the offset they came from.
                    store.insertSongs(
                        items = fetched.results.map { Song2.fromSong(it) },
                        forceRefresh = force,
                        currentOffset = offset,
                        pageSize = page,
                        type = sort.toSortType(),
                        hasNext = hasNext,
                        listId = listId,
                    )
                    // First value: whether this response held no songs. Second value: whether the
                    // server has more.
                    fetched.results.isEmpty() to hasNext
                }
            },
            getRemoteKey = { item, sort ->
                database.songDao.findResponseIndex(sort.toSortType().name, page, item.song.id, listId)
            },
            refresh = refresh,
            forceRefresh = forceRefresh,
            trigger = type,
            observe = { sort -> database.songDao.observeByKey(sort.toSortType().name, page, DataRepository.now(), listId) },
            clearRemoteKeys = { sort ->
                database.recordSyncer.renameEntry(sort.toSortType().name, page, listId)
            },
        )

    /**
     * Same shape as loadSongList, but with a fixed SONG_FAVORITE key and Unit as the trigger. The
     * service call takes only limit and offset, and results are stored as
     * SongSortType.SONG_FAVORITE.
     */
    fun loadFavoriteSongs(
        page: Int,
        refresh: Boolean = true,
        forceRefresh: Boolean = false,
        listId: String,
    ): PagedResource<SongWithRelations> =
        createPagingFlow(
            store = hybridStore,
            page = page,
            loadPage = { database.songDao.queryByKey("SONG_FAVORITE", page, DataRepository.now(), listId) },
            fetchPage = { offset, force, _ ->
                val fetched =
                    songService(networking)
                        .getFavoriteSongs(QueryParams.buildQueryParams(limit = page, offset = offset))
                val hasNext = fetched.next != null
                store.insertSongs(
                    items = fetched.results.map { Song2.fromSong(it) },
                    forceRefresh = force,
                    currentOffset = offset,
                    pageSize = page,
                    type = SongSortType.SONG_FAVORITE,
                    hasNext = hasNext,
                    listId = listId,
                )
                fetched.results.isEmpty() to hasNext
            },
            getRemoteKey = { item, _ ->
                database.songDao.findResponseIndex("SONG_FAVORITE", page, item.song.id, listId)
            },
            refresh = refresh,
            forceRefresh = forceRefresh,
            trigger = Unit,
            observe = { database.songDao.observeByKey("SONG_FAVORITE", page, DataRepository.now(), listId) },
            clearRemoteKeys = { database.recordSyncer.renameEntry("SONG_FAVORITE", page, listId) },
        )

    /** The entries built with their songs, under the argument names the singlist screen passes. */
    fun loadPlaylistEntries(playlistId: Int, market: String?, page: Int, isOnline: Boolean, scope: String) =
        loadPlaylistEntries(playlistId, market, page, refresh = isOnline, listId = scope).built()

    /**
     * Entries come from the playlist endpoint, filtered by market when one is given, lowercased
     * with the default locale (for example "US" becomes "us"). Rows are written with
     * upsertPlaylists, with force passed as isResume and page as lastPage. They are read back by
     * playlistId under PLAYLIST_ENTRY_DEFAULT.
     */
    fun loadPlaylistEntries(
        playlistId: Int,
        market: String?,
        page: Int,
        refresh: Boolean = true,
        forceRefresh: Boolean = false,
        listId: String,
    ): PagedResource<PlaylistEntryWithRelations> =
        createPagingFlow(
            store = hybridStore,
            page = page,
            loadPage = { database.songDao.pagePlaylistEntries(playlistId, "PLAYLIST_ENTRY_DEFAULT", page, DataRepository.now(), listId) },
            fetchPage = { offset, force, _ ->
                val fetched =
                    songService(networking)
                        .getPlaylistEntries(
                            playlist = playlistId,
                            parameters =
                                QueryParams.buildQueryParams(
                                    filters = market?.let { listOf("market" to it.lowercase(Locale.getDefault())) },
                                    limit = page,
                                    offset = offset,
                                ),
                        )
                val hasNext = fetched.next != null
                store.upsertPlaylists(
                    items = fetched.results.map { PlaylistEntryItem.create(it, playlistId) },
                    isResume = force,
                    currentOffset = offset,
                    lastPage = page,
                    type = PlaylistEntryType.PLAYLIST_ENTRY_DEFAULT,
                    hasNext = hasNext,
                    listId = listId,
                )
                fetched.results.isEmpty() to hasNext
            },
            getRemoteKey = { item, _ ->
                database.songDao.fetchSongPage("PLAYLIST_ENTRY_DEFAULT", page, item.entry.id, listId)
            },
            refresh = refresh,
            forceRefresh = forceRefresh,
            trigger = Unit,
            observe = { database.songDao.observePlaylistEntriesFirstPage(playlistId, "PLAYLIST_ENTRY_DEFAULT", page, DataRepository.now(), listId) },
            clearRemoteKeys = { database.recordSyncer.renameEntry("PLAYLIST_ENTRY_DEFAULT", page, listId) },
        )

    /**
     * History pages are converted with PlayHistoryEntry.fromSdkEntry and stored through
     * insertPlaylistSongs under SONG_HISTORY_DEFAULT. The remote key is looked up by the history
     * entry's id, not by a song id.
     */
    fun loadSongHistory(
        page: Int,
        refresh: Boolean = true,
        forceRefresh: Boolean = false,
        listId: String,
    ): PagedResource<SongHistoryEntryWithRelations> =
        createPagingFlow(
            store = hybridStore,
            page = page,
            loadPage = { database.songDao.pageSongHistory("SONG_HISTORY_DEFAULT", page, DataRepository.now(), listId) },
            fetchPage = { offset, force, _ ->
                val fetched =
                    songService(networking)
                        .getSongHistory(QueryParams.buildQueryParams(limit = page, offset = offset))
                val hasNext = fetched.next != null
                store.insertPlaylistSongs(
                    items = fetched.results.map { PlayHistoryEntry.fromSdkEntry(it) },
                    forceRefresh = force,
                    currentOffset = offset,
                    pageSize = page,
                    type = SongHistoryType.SONG_HISTORY_DEFAULT,
                    hasNext = hasNext,
                    listId = listId,
                )
                fetched.results.isEmpty() to hasNext
            },
            getRemoteKey = { item, _ ->
                database.songDao.fetchHistoryPage("SONG_HISTORY_DEFAULT", page, item.entry.id, listId)
            },
            refresh = refresh,
            forceRefresh = forceRefresh,
            trigger = Unit,
            observe = { database.songDao.observeSongHistoryFirstPage("SONG_HISTORY_DEFAULT", page, DataRepository.now(), listId) },
            clearRemoteKeys = { database.recordSyncer.renameEntry("SONG_HISTORY_DEFAULT", page, listId) },
        )

    /**
     * Songs for one artist, with the optional market lowercased as for playlist entries. Reads and
     * observation filter by artistId, while getRemoteKey and clearRemoteKeys use only the
     * SONG_ARTIST key, page and listId.
     */
    fun loadArtistSongs(
        artistId: Int,
        market: String?,
        page: Int,
        refresh: Boolean = true,
        forceRefresh: Boolean = false,
        listId: String,
    ): PagedResource<SongWithRelations> =
        createPagingFlow(
            store = hybridStore,
            page = page,
            loadPage = { database.songDao.queryByArtist(artistId, "SONG_ARTIST", page, DataRepository.now(), listId) },
            fetchPage = { offset, force, _ ->
                val fetched =
                    songService(networking)
                        .getArtistSongs(
                            artistId,
                            QueryParams.buildQueryParams(
                                filters = market?.let { listOf("market" to it.lowercase(Locale.getDefault())) },
                                limit = page,
                                offset = offset,
                            ),
                        )
                val hasNext = fetched.next != null
                store.insertSongs(
                    items = fetched.results.map { Song2.fromSong(it) },
                    forceRefresh = force,
                    currentOffset = offset,
                    pageSize = page,
                    type = SongSortType.SONG_ARTIST,
                    hasNext = hasNext,
                    listId = listId,
                )
                fetched.results.isEmpty() to hasNext
            },
            getRemoteKey = { item, _ ->
                database.songDao.findResponseIndex("SONG_ARTIST", page, item.song.id, listId)
            },
            refresh = refresh,
            forceRefresh = forceRefresh,
            trigger = Unit,
            observe = { database.songDao.observeByArtist(artistId, "SONG_ARTIST", page, DataRepository.now(), listId) },
            clearRemoteKeys = { database.recordSyncer.renameEntry("SONG_ARTIST", page, listId) },
        )

    /**
     * Clears history on the server first, then the local history rows. If the server
     * call throws, the local cleanup never runs. Success is emitted only after both steps
     * complete.
     */
    fun observeSongs(): Flow<FetchResult<Unit>> =
        flow<FetchResult<Unit>> {
            // Loading goes out before the network call, so collectors get a state while the server
            // request is still running.
            emit(FetchResult.Loading())
            // If this throws, the exception leaves the flow block here.
            songService(networking).clearSongHistory()
            database.songDao.clearUnreferenced()
            // Success carries no value. Because of the flowOn below, both steps and both emissions
            // run on hybridStore.dispatcher rather than in the collector's context.
            emit(FetchResult.Success())
        }.withLoadingState()
            .flowOn(hybridStore.dispatcher)

    /**
     * Forwards to syncSongs with the same arguments, so it sets or clears a song favorite and
     * returns that flow.
     */
    fun pagedFavorites(sourceId: Int, isFavorite: Boolean, listId: String) = syncSongs(sourceId, isFavorite, listId)

    /**
     * setFavorite receives the id, the SONGS type and the wanted state. The remote step ignores
     * its two lambda arguments and uses the enclosing parameters instead. It calls the service
     * first, then calls refresh(true) on a new favorites list with a page size of 25 for the same
     * listId.
     */
    fun syncSongs(
        sourceId: Int,
        isFavorite: Boolean,
        listId: String,
    ): Flow<FetchResult<Unit>> =
        hybridStore.setFavorite(
            id = sourceId,
            favoriteType = FavoriteType.SONGS,
            isFavorite = isFavorite,
            remoteCall = { _, _ ->
                songService(networking).setFavorite(sourceId, isFavorite)
                loadFavoriteSongs(25, listId = listId).refresh(true)
            },
        )

    /**
     * Local data is observed through songDao.observePlaylist(id), with each element built. The
     * remote call fetches the song by id, stores it, and returns it. refresh becomes forceRemote
     * and defaults to false, unlike the list loaders, which default refresh to true.
     */
    fun loadSingleSong(
        id: Int,
        refresh: Boolean = false,
    ): SingleResource<Song2> =
        hybridStore.createCallState(
            localCall = { database.songDao.observePlaylist(id).map { l -> l.map { it.build() } } },
            remoteCall = { _, force ->
                songService(networking).getSong(id).let {
                    // also hands back the converted song itself after inserting it. The force flag
                    // from createCallState becomes forceRefresh.
                    Song2.fromSong(it).also { item -> store.insertSongs(listOf(item), forceRefresh = force) }
                }
            },
            forceRemote = refresh,
            arg = Unit,
        )

    /**
     * Needs no repository instance: loadSongList here goes straight to source.load with the page
     * size and cache key.
     */
    companion object {
        /** A source's list in pages of [page] rows, kept under [cacheKey]; the pager's own placeholder setting stays. */
        @Suppress("UNUSED_PARAMETER")
        fun <T : Any> loadSongList(source: app.repository.SongListSource<T>, page: Int, enablePlaceholders: Boolean, cacheKey: String) =
            source.load(page, cacheKey)
    }
}
