/*
 * Exposes a cold flow that emits Loading, then fetches the URL and emits Success with the result,
 * with upstream work running on the repository dispatcher.
 */
package app.sync

import api.SearchResult
import api.SearchApiFactory
import app.core2.DataRepository
import app.flow.wrap
import java.net.URL
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PageLoader(hybridStore: DataRepository) : RepositoryBase(hybridStore) {
    fun pageFlow(url: URL): Flow<ResourceState<SearchResult>> = flow {
        emit(ResourceState.Loading<SearchResult>())
        // A new client is built on each collection, so every collector triggers its own fetch.
        val pre = SearchApiFactory.create(networking)
        val result = pre.fetch(url)
        emit(ResourceState.Success(result))
    }.wrap().flowOn(hybridStore.dispatcher)

    fun load(url: URL) = pageFlow(url)
}
