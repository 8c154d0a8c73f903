/*
 * Runs a paged search whose query can be replaced while it runs, and reports the status of each
 * page load separately. Queries pass through an unbounded channel, and each new one cancels the
 * current Pager flow and starts a fresh one from page 1. Each page load calls the search endpoint,
 * converts the four result lists to app models, writes them to the store and yields a single
 * SearchEntryResource. The returned SearchResource bundles the paged flow, a read-only status flow
 * and a refresh callback that pushes a new query into the channel.
 */
package app.sync

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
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
import app.network.search
import com.jallevio.sdk.store.PagedHistorySaveLambda
import com.jallevio.sdk.store.saveContent
import com.jallevio.sdk.networking.Extensions.SearchEntityType
import kotlinx.coroutines.CancellationException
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
    ): SearchResource<PagingData<SearchEntryResource>> {
        // Stays null until the first non-blank page load, then holds Loading, Idle, Success or
        // Failure for the latest load; blank queries leave it unchanged.
        val fetchResult = MutableStateFlow<FetchResult<Unit>?>(null)
        // With unlimited capacity, trySend does not fail for lack of room, and the initial query
        // is queued so collection starts with it.
        val queryChannel = Channel<SearchQueryParameters>(capacity = Channel.UNLIMITED).apply {
            trySend(element = queryParameters)
        }
        // transformLatest cancels the previous query's pager flow when a newer query arrives, so
        // only the latest search keeps loading.
        val flow = queryChannel.receiveAsFlow().transformLatest { query ->
            Pager<Int, SearchEntryResource>(
                config = PagingConfig(
                    pageSize = pageSize
                ),
                initialKey = 1,
                pagingSourceFactory = {
                    object : PagingSource<Int, SearchEntryResource>() {
                        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SearchEntryResource> {
                            // A blank keyword produces one empty page with no keys and never calls
                            // the network.
                            if (query.keyword.isBlank()) {
                                return LoadResult.Page(
                                    data = emptyList(),
                                    prevKey = null,
                                    nextKey = null
                                )
                            }
                            return try {
                                fetchResult.value = FetchResult.Loading()
                                // Falls back to page 1 when paging supplies no key.
                                val nextPage = params.key ?: 1
                                // Maps by constant name; a type with no matching SearchEntityType
                                // throws, and the catch below turns that into Failure.
                                val entityTypes =
                                    query.types.map { SearchEntityType.valueOf(it.toString()) }
                                // A country of "US" becomes the pair market=us; with no country
                                // the list passed is empty.
                                val queryParams = ApiClient.buildQueryParams(
                                    list = query.country?.lowercase()?.let {
                                        listOf(Pair("market", it))
                                    }.orEmpty(),
                                    pageSize = pageSize,
                                    page = nextPage
                                )
                                val result = networking.search(
                                    keyword = query.keyword,
                                    entities = entityTypes,
                                    params = queryParams
                                )
                                // Null result lists and null items are dropped, so each list is
                                // empty rather than null.
                                val artists = result.artists?.results.orEmpty().filterNotNull()
                                    .map { Artist2.create(it) }
                                val playlists = result.playlists?.results.orEmpty().filterNotNull()
                                    .map { PlaylistEntity.fromModel(it) }
                                val songs = result.songs?.results.orEmpty().filterNotNull()
                                    .map { Song2.create(it) }
                                val users = result.users?.results.orEmpty().filterNotNull().map {
                                    AppUser.fromUser(it)
                                }
                                // Results are written to the store before the page is returned to
                                // paging.
                                store.updateArtists(artists, false)
                                PagedHistorySaveLambda(false, null, null, null, store, playlists, null, false)()
                                store.insertSongs(songs, false)
                                store.saveContent(false, null, null, null, users, null, false)
                                val entry = SearchEntryResource(
                                    artists = artists,
                                    playlists = playlists,
                                    songs = songs,
                                    users = users
                                )
                                // Idle marks a successful load that found nothing in any of the
                                // four lists.
                                fetchResult.value = if (entry.artists.isEmpty() &&
                                    entry.playlists.isEmpty() &&
                                    entry.songs.isEmpty() &&
                                    entry.users.isEmpty()
                                ) {
                                    FetchResult.Idle()
                                } else {
                                    FetchResult.Success()
                                }
                                // Each page holds exactly one SearchEntryResource, so pageSize
                                // sizes the API request, not the number of paging items.
                                LoadResult.Page(
                                    data = listOf(element = entry),
                                    prevKey = null,
                                    nextKey = if (incrementPage && result.next != null) {
                                        nextPage + 1
                                    } else {
                                        null
                                    }
                                )
                            } catch (e: CancellationException) {
                                // Rethrown so that cancellation from transformLatest or from the
                                // collector is not reported as Failure.
                                throw e
                            } catch (e: Exception) {
                                // Any other exception sets Failure and is also returned to paging as an
                                // Error.
                                fetchResult.value = FetchResult.Failure(
                                    RequestError.Unknown(cause = e)
                                )
                                LoadResult.Error(throwable = e)
                            }
                        }

                        /**
                         * A refresh always restarts from page 1, whatever the current scroll
                         * position.
                         */
                        override fun getRefreshKey(state: PagingState<Int, SearchEntryResource>): Int = 1
                    }
                }
            ).flow.let { pager ->
                emitAll(flow = pager)
            }
        }
        // The Pager flows for every query write to the same fetchResult, so the status flow always
        // reflects the most recent page load.
        return SearchResource(
            resource = flow.flowOn(
                context = hybridStore.dispatcher
            ),
            networkState = fetchResult.asStateFlow(),
            refresh = { query -> queryChannel.trySend(element = query) }
        )
    }
}
