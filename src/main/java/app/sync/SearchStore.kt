package app.sync

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.core2.ApiClient
import app.core2.DataRepository
import app.core2.RequestError
import app.model.Artist2
import app.model.AppUser
import app.model.PlaylistEntity
import app.model.Song2
import com.jallevio.sdk.networking.Extensions.SearchEntityType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transformLatest

class SearchStore(hybridStore: DataRepository) : RepositoryBase(hybridStore) {
    fun search(
        queryParameters: SearchQueryParameters,
        pageSize: Int,
        incrementPage: Boolean = true
    ): SearchResource {
        val fetchResult = MutableStateFlow<FetchResult?>(null)
        // With unlimited capacity, trySend never fails for lack of room. The initial query is
        // queued so paging starts without waiting for sink.
        val queryChannel = Channel<SearchQueryParameters>(capacity = Channel.UNLIMITED).apply {
            trySend(element = queryParameters)
        }
        // When a new query arrives, the previous query's pager is cancelled, so only the latest
        // query's pages are emitted.
        val flow = queryChannel.receiveAsFlow().transformLatest { query ->
            Pager<Int, SearchEntryResource>(
                config = PagingConfig(
                    pageSize = pageSize
                ),
                initialKey = 1,
                pagingSourceFactory = {
                    object : PagingSource<Int, SearchEntryResource>() {
                        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SearchEntryResource> {
                            // A blank keyword yields one empty, final page without a network call
                            // and leaves fetchResult unchanged.
                            if (query.keyword.isBlank()) {
                                return LoadResult.Page(
                                    data = emptyList(),
                                    prevKey = null,
                                    nextKey = null
                                )
                            }
                            return try {
                                fetchResult.value = FetchResult.Loading()
                                // A null key falls back to page 1, matching initialKey.
                                val nextPage = params.key ?: 1
                                val entityTypes =
                                    query.entities.map { SearchEntityType.valueOf(it.toString()) }
                                val queryParams = ApiClient.buildQueryParams(
                                    paramsList = query.market?.lowercase()?.let {
                                        listOf(Pair("market", it))
                                    }.orEmpty(),
                                    perPage = pageSize,
                                    pageToken = nextPage
                                )
                                val result = networking.search(
                                    keyword = query.keyword,
                                    types = entityTypes,
                                    params = queryParams
                                )
                                val artists = result.artists?.items.orEmpty()
                                    .map { Artist2.factory.create(entity = it) }
                                val playlists = result.playlists?.items.orEmpty()
                                    .map { PlaylistEntity.create(data = it) }
                                val songs = result.songs?.items.orEmpty()
                                    .map { Song2.factory.create(entity = it) }
                                val users = result.users?.items.orEmpty().map {
                                    AppUser.create(data = it)
                                }
                                // Results are written to the store before the page is returned, so
                                // a store failure fails the whole load.
                                store.insertArtists(artists = artists, false)
                                store.insertPlaylists(playlists = playlists, false)
                                store.insertSongEntries(songs = songs, false)
                                store.insertUsers(users = users, false)
                                val entry = SearchEntryResource(
                                    artists = artists,
                                    playlists = playlists,
                                    songs = songs,
                                    users = users
                                )
                                // A response with no items in any list reports Idle instead of
                                // Success.
                                fetchResult.value = if (entry.artists.isEmpty() &&
                                    entry.playlists.isEmpty() &&
                                    entry.songs.isEmpty() &&
                                    entry.users.isEmpty()
                                ) {
                                    FetchResult.Idle()
                                } else {
                                    FetchResult.Success()
                                }
                                // Each page holds exactly one entry bundling all four lists.
                                LoadResult.Page(
                                    data = listOf(element = entry),
                                    prevKey = null,
                                    nextKey = if (incrementPage && result.next != null) {
                                        nextPage + 1
                                    } else {
                                        null
                                    }
                                )
                            } catch (e: Exception) {
                                // Any exception sets Failure and is also returned to paging as an
                                // Error.
                                fetchResult.value = FetchResult.Failure(
                                    RequestError.Unknown(cause = e)
                                )
                                LoadResult.Error(throwable = e)
                            }
                        }

                        /**
                         * Refresh always restarts from page 1.
                         */
                        override fun getRefreshKey(state: PagingState<Int, SearchEntryResource>): Int = 1
                    }
                }
            ).flow.let { pager ->
                emitAll(flow = pager)
            }
        }
        // Sending a query through sink restarts paging for that query.
        return SearchResource(
            flow = flow.flowOn(
                context = dispatcher
            ),
            fetchResult = fetchResult.asStateFlow(),
            sink = { query -> queryChannel.trySend(element = query) }
        )
    }
}
