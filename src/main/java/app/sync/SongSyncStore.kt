package app.sync

import app.core2.ApiClient
import app.core2.DataRepository
import app.core2.PlaylistSortType
import app.core2.SongSortType
import app.flow.CountryFilters
import app.flow.cachedFetch
import app.flow.createPagingFlow
import app.flow.wrap
import app.model.PlaylistEntryItem
import app.model.Song2
import api.songService
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SongSyncStore(
    hybridStore: DataRepository
) : RepositoryBase(hybridStore = hybridStore) {

    /**
     * Each write flow emits Loading before the DAO call and Success only after the call returns.
     * flowOn runs the whole block on the store dispatcher.
     */
    fun markSongPlayed(songId: String) = flow {
        emit(FetchResult.Loading())
        database.songDao().markPlayed(songId)
        emit(FetchResult.Success())
    }.wrap().flowOn(this.hybridStore.dispatcher)

    fun songPager(
        pageSize: Int,
        autoPrefetchMode: Boolean = true,
        repopulatePager: Boolean = false
    ) = createPagingFlow(
        hybridStore,
        pageSize,
        createRemoteMediator = { database.songDao().songsFactory() },
        errors = { _, _, _ -> true to false },
        pager = null,
        autoPrefetchMode = autoPrefetchMode,
        repopulate = repopulatePager,
        Unit,
        createDatabasePager = { database.songDao().songsPagingSource(pageSize) },
        doOnLoadError = { }
    )

    fun updateSongRating(songId: String, rating: Int) = flow {
        emit(FetchResult.Loading())
        database.songDao().updateRating(songId, rating)
        emit(FetchResult.Success())
    }.wrap().flowOn(this.hybridStore.dispatcher)

    fun clearSongStore() = flow {
        emit(FetchResult.Loading())
        database.songDao().clearAll()
        emit(FetchResult.Success())
    }.wrap().flowOn(this.hybridStore.dispatcher)

    fun removeSongAt(index: Int) = flow {
        emit(FetchResult.Loading())
        database.songDao().removeAt(index)
        emit(FetchResult.Success())
    }.wrap().flowOn(this.hybridStore.dispatcher)

    fun saveSong(song: Song2) = flow {
        emit(FetchResult.Loading())
        store.removeSongs(listOf(song))
        emit(FetchResult.Success())
    }.wrap().flowOn(this.hybridStore.dispatcher)

    fun playlistPager(
        playlistId: Int,
        autoFetchMode: Boolean = false
    ) = cachedFetch(
        hybridStore,
        getLocal = { database.songDao().playlistEntriesPagingSource(playlistId) },
        getBatch = { _, _, _ -> true to false },
        autoFetch = autoFetchMode,
        Unit
    )


    /* ---------------- PLAYLIST ENTRIES ---------------- */

    fun fetchPlaylistEntryPage(
        playlistId: Int,
        country: String? = null
    ) = flow {
        emit(FetchResult.Loading())

        val result = mutableListOf<PlaylistEntryItem>()
        // The country is chosen in this order: the explicit argument, then the current filter's
        // country, then an empty string.
        val countryCode = country
            ?: hybridStore.filteredFlow.value?.country
            ?: ""

        // Every page is fetched before anything is stored, so a request that throws leaves the
        // stored entries untouched.
        fetchPlaylistEntries(
            playlistId = playlistId,
            pageSize = 25,
            result = result,
            country = countryCode,
            index = 1
        )

        // maxPageKey repeats the 25 used as the request page size above.
        store.upsertPlaylists(
            playlists = result,
            false,
            nextPage = 1,
            maxPageKey = 25,
            sortType = PlaylistSortType.PLAYLIST_ENTRY_DEFAULT
        )

        // Runs after the upsert and records the country the stored list was filtered with.
        store.replaceFilterSongs(
            id = playlistId,
            country = countryCode
        )

        emit(FetchResult.Success())

    }.wrap().flowOn(this.hybridStore.dispatcher)

    /**
     * Fetches page index, then calls itself with index + 1 while the response reports a next page,
     * so each page adds one call level. Started at 1, it collects every page in order.
     */
    private suspend fun fetchPlaylistEntries(
        playlistId: Int,
        pageSize: Int,
        country: String,
        result: MutableList<PlaylistEntryItem>,
        index: Int
    ) {
        val response = songService(networking)
            .getPlaylistEntries(
                playlistId = playlistId,
                queryParams = ApiClient.createQueryParams(
                    perPage = pageSize,
                    page = index
                )
            )

        val entries = response.results.map {
            PlaylistEntryItem.factory.fromPlaylistEntry(
                entry = it,
                playlistId = playlistId
            )
        }

        // Filtering happens per page, so a page can add fewer than pageSize items, or none.
        result += CountryFilters
            .filterTracksByCountry(entries, country)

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
    ) = flow {
        emit(FetchResult.Loading())
        val result = mutableListOf<Song2>()
        // Uses the same fallback order as for playlist entries.
        val countryCode = country ?:
            hybridStore.filteredFlow.value?.country ?: ""

        // As with playlist entries, all pages load before replaceSongs runs.
        fetchSongs(
            artistId = artistId,
            pageSize = 25,
            country = countryCode,
            result = result,
            index = 1
        )

        store.replaceSongs(
            songsToUpdate = result,
            singular = false,
            nextPage = 1,
            maxPageKey = 25,
            sortType = SongSortType.SONG_ARTIST
        )

        store.replaceFilterAlbums(
            id = artistId,
            country = countryCode
        )

        emit(FetchResult.Success())
    }.wrap().flowOn(this.hybridStore.dispatcher)


    /**
     * Uses the same paging recursion as fetchPlaylistEntries, keyed by artist instead of playlist.
     */
    private suspend fun fetchSongs(
        artistId: Int,
        pageSize: Int,
        country: String,
        result: MutableList<Song2>,
        index: Int
    ) {
        val response = songService(networking).getArtistSongs(
            artistId = artistId,
            params = ApiClient.createQueryParams(
                perPage = pageSize,
                page = index
            )
        )
        val songs = response.results.map(Song2.factory::fromSong)
        result  += CountryFilters.filterArtistsByCountry(songs, country)
        if (response.next == null) return

        return fetchSongs(
            artistId = artistId,
            pageSize = pageSize,
            country = country,
            result = result,
            index = index + 1
        )
    }
}
