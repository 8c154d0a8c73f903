/*
 * Runs song-queue actions and remote song and playlist sync as cold flows. Each action flow emits
 * Loading, makes one database or store call, then emits Success, and its upstream work runs on
 * hybridStore's dispatcher. The two fetch flows resolve a country code, then call a private
 * recursive loader that walks songService pages until the response has no next link, keeping
 * country-filtered rows in one shared list. That list is written to the store in a single call,
 * followed by a record of the country used.
 */
package app.sync

import app.core2.QueryParams
import app.core2.DataRepository
import app.core2.PlaylistEntryType
import app.core2.SongSortType
import app.flow.filterArtistsByCountry
import app.flow.cachedFetch
import app.flow.createPagingFlow
import app.flow.filterTracksByCountry
import app.flow.wrap
import app.model.PlaylistEntryItem
import app.model.Song2
import api.songService
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Takes its database, store and networking members from RepositoryBase, built from the given
 * repository.
 */
class SongSyncStore(
    hybridStore: DataRepository
) : RepositoryBase(hybridStore = hybridStore) {

    /**
     * Nothing runs until the flow is collected, and each collection repeats the removal.
     */
    fun markSongPlayed(songId: String) = flow<FetchResult<Unit>> {
        emit(FetchResult.Loading())
        database.queueEntryDao.removeItem(songId)
        emit(FetchResult.Success())
    }.wrap().flowOn(this.hybridStore.dispatcher)

    /**
     * fetchPage ignores its arguments and makes no request, and getRemoteKey always gives null, so
     * pages come only from the local queue paging source.
     */
    fun songPager(
        pageSize: Int,
        autoPrefetchMode: Boolean = true,
        repopulatePager: Boolean = false
    ) = createPagingFlow(
        hybridStore,
        pageSize,
        loadPage = { database.queueEntryDao.getPagingSource() },
        fetchPage = { _, _, _ -> true to false },
        getRemoteKey = { _, _ -> null },
        refresh = autoPrefetchMode,
        forceRefresh = repopulatePager,
        Unit,
        observe = { database.queueEntryDao.observeRange(pageSize) },
        clearRemoteKeys = { }
    ).builtRows()

    /**
     * The rating is passed to moveItem as its second argument.
     */
    fun updateSongRating(songId: String, rating: Int) = flow<FetchResult<Unit>> {
        emit(FetchResult.Loading())
        database.queueEntryDao.moveItem(songId, rating)
        emit(FetchResult.Success())
    }.wrap().flowOn(this.hybridStore.dispatcher)

    /**
     * Empties the queue table through queueEntryDao.clear, with no network call.
     */
    fun clearSongStore() = flow<FetchResult<Unit>> {
        emit(FetchResult.Loading())
        database.queueEntryDao.clear()
        emit(FetchResult.Success())
    }.wrap().flowOn(this.hybridStore.dispatcher)

    /**
     * The index is passed straight to the DAO, so the DAO decides what an index outside the queue
     * does.
     */
    fun removeSongAt(index: Int) = flow<FetchResult<Unit>> {
        emit(FetchResult.Loading())
        database.queueEntryDao.removeAt(index)
        emit(FetchResult.Success())
    }.wrap().flowOn(this.hybridStore.dispatcher)

    /**
     * Hands the song to store.removeSongs, wrapped in a one-item list.
     */
    fun saveSong(song: Song2) = flow<FetchResult<Unit>> {
        emit(FetchResult.Loading())
        store.removeSongs(listOf(song))
        emit(FetchResult.Success())
    }.wrap().flowOn(this.hybridStore.dispatcher)

    /**
     * The remote call performs no request, so cachedFetch serves only the local range, and
     * autoFetchMode decides whether it tries the remote step.
     */
    fun playlistPager(
        playlistId: Int,
        autoFetchMode: Boolean = false
    ) = hybridStore.cachedFetch(
        localCall = { database.queueEntryDao.observeRange(playlistId) },
        remoteCall = { _, _, _ -> true to false },
        remoteFetch = autoFetchMode,
        Unit
    )


    /* ---------------- PLAYLIST ENTRIES ---------------- */

    fun fetchPlaylistEntryPage(
        playlistId: Int,
        country: String? = null
    ) = flow<FetchResult<Unit>> {
        emit(FetchResult.Loading())

        // Filled in place by the recursive loader, one page at a time.
        val result = mutableListOf<PlaylistEntryItem>()
        // An explicit argument wins, then the country in hybridStore.filteredFlow, then an empty
        // string.
        val countryCode = country
            ?: hybridStore.filteredFlow.value?.country
            ?: ""

        fetchPlaylistEntries(
            playlistId = playlistId,
            pageSize = 25,
            result = result,
            country = countryCode,
            index = 1
        )

        // All collected pages go in one write, tagged as page 1 with limit 25 however many pages
        // were fetched.
        store.upsertPlaylists(
            records = result,
            false,
            page = 1,
            limit = 25,
            sort = PlaylistEntryType.PLAYLIST_ENTRY_DEFAULT
        )

        // Records which country code the stored entries for this playlist were filtered with.
        store.replaceFilterSongs(
            kindVal = playlistId,
            value = countryCode
        )

        emit(FetchResult.Success())

    }.wrap().flowOn(this.hybridStore.dispatcher)

    private suspend fun fetchPlaylistEntries(
        playlistId: Int,
        pageSize: Int,
        country: String,
        result: MutableList<PlaylistEntryItem>,
        index: Int
    ) {
        // Pages start at 1, so the offset is (index - 1) * pageSize, for example index 3 with size
        // 25 gives offset 50.
        val response = songService(networking)
            .getPlaylistEntries(
                playlist = playlistId,
                parameters = QueryParams.buildQueryParams(
                    limit = pageSize,
                    offset = (index - 1) * pageSize
                )
            )

        val entries = response.results.map {
            PlaylistEntryItem.create(
                item = it,
                playlistId = playlistId
            )
        }

        result += entries
            .filterTracksByCountry(country)

        // A missing next link ends the walk, and each further page adds one level of recursion.
        if (response.next == null) return

        fetchPlaylistEntries(
            playlistId = playlistId,
            pageSize = pageSize,
            country = country,
            result = result,
            index = index + 1
        )
    }

    fun fetchSongPage(
        artistId: Int,
        country: String? = null
    ) = flow<FetchResult<Unit>> {
        emit(FetchResult.Loading())
        // Same flow as the playlist fetch, but for an artist's songs.
        val result = mutableListOf<Song2>()
        val countryCode = country ?:
            hybridStore.filteredFlow.value?.country ?: ""

        fetchSongs(
            artistId = artistId,
            pageSize = 25,
            country = countryCode,
            result = result,
            index = 1
        )

        // The songs are written with flag true, the SONG_ARTIST sort and the query "queue", as a
        // single page 1 of limit 25.
        store.replaceSongs(
            records = result,
            flag = true,
            page = 1,
            limit = 25,
            sort = SongSortType.SONG_ARTIST, query = "queue"
        )

        // Records the country code used for this artist's songs.
        store.replaceFilterAlbums(
            kindVal = artistId,
            value = countryCode
        )

        emit(FetchResult.Success())
    }.wrap().flowOn(this.hybridStore.dispatcher)


    private suspend fun fetchSongs(
        artistId: Int,
        pageSize: Int,
        country: String,
        result: MutableList<Song2>,
        index: Int
    ) {
        val response = songService(networking).getArtistSongs(
            artist = artistId,
            parameters = QueryParams.buildQueryParams(
                limit = pageSize,
                offset = (index - 1) * pageSize
            )
        )
        // Each result is converted with Song2.SongFactory.fromSong before the country filter is
        // applied.
        val songs = response.results.map(Song2.SongFactory::fromSong)
        result  += songs.filterArtistsByCountry(country)
        if (response.next == null) return

        // Returns through the next page's call, so a request failure on any page stops the whole
        // walk before anything is stored.
        return fetchSongs(
            artistId = artistId,
            pageSize = pageSize,
            country = country,
            result = result,
            index = index + 1
        )
    }

    /** Fetches the song, stores it (its queue entry refers to the song's row) and appends it to the queue. */
    fun addSongToQueue(songId: Int) = flow<FetchResult<Unit>> {
        emit(FetchResult.Loading())
        // If this request throws, neither store write below takes place.
        val song = Song2.SongFactory.fromSong(songService(networking).getSong(songId))
        store.insertSongs(listOf(song), false)
        store.removeSongs(listOf(song))
        emit(FetchResult.Success())
    }.wrap().flowOn(this.hybridStore.dispatcher)

    // The queue actions under the names the screens call them by.
    fun queuePlaylist(playlistId: Int) = fetchPlaylistEntryPage(playlistId)
    /**
     * Same flow as queuePlaylist.
     */
    fun addSinglist(playlistId: Int) = queuePlaylist(playlistId)
    fun addArtistToQueue(artistId: Int) = fetchSongPage(artistId)
    fun fetchArtistSongs(artistId: Int) = fetchSongPage(artistId)
    fun remove(id: String) = markSongPlayed(id)
    fun moveEntry(id: String, position: Int) = updateSongRating(id, position)
    /**
     * Delegates to removeSongAt, which passes the index to queueEntryDao.removeAt.
     */
    fun getSongAt(index: Int) = removeSongAt(index)
    fun clear() = clearSongStore()
    /**
     * Returns the clearSongStore flow, so collecting it runs queueEntryDao.clear.
     */
    fun queueFlow() = clearSongStore()
    /**
     * Returns the DAO's range query directly, not a FetchResult flow.
     */
    fun nextSongs(count: Int) = database.queueEntryDao.observeRange(count)
}
