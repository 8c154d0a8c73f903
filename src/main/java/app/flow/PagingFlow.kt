/*
 * Builds a paged list that reads from the local store while a remote mediator fetches pages from
 * the back-end. Every source the Pager creates is remembered, so each fetched page can invalidate
 * the current source and make it reload. The returned resource bundles four parts: the paged flow,
 * a fire-and-forget refresh, a suspending refresh and a flow of whether the list is empty.
 */
package app.flow

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import app.core2.DataRepository
import app.core2.PagingRemoteMediator
import app.model.ResponseIndex
import app.sync.PagedResource
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * A list paged from the local store, whose pages are fetched from the back-end as the list scrolls.
 * [page] is the page size; [fetchPage] gets the offset and whether it starts the list anew, stores
 * the page and answers (the page was empty, more pages exist). The list counts as empty while the
 * stored first page is.
 */
@OptIn(ExperimentalPagingApi::class)
fun <T, V : Any> createPagingFlow(
    store: DataRepository,
    page: Int,
    loadPage: (T) -> PagingSource<Int, V>,
    fetchPage: suspend (offset: Int, force: Boolean, trigger: T) -> Pair<Boolean, Boolean>,
    getRemoteKey: suspend (item: V, trigger: T) -> ResponseIndex?,
    refresh: Boolean,
    forceRefresh: Boolean,
    trigger: T,
    observe: (T) -> Flow<List<V>>,
    clearRemoteKeys: suspend (T) -> Unit,
): PagedResource<V> {
    // Room's source misses a write that lands before or during its first load (so a page fetched as the list
    // opens might never show): each fetched page invalidates the source in use.
    var source: PagingSource<Int, V>? = null
    val mediator = PagingRemoteMediator<Int, V>(
        remoteCall = { current, first, _ -> fetchPage((current - 1) * page, first, trigger).also { source?.invalidate() } },
        loader = { item, _ -> @Suppress("UNCHECKED_CAST") getRemoteKey(item as V, trigger) },
        boundaryCallEnabled = true,
        launchInitialRefresh = refresh || forceRefresh,
        isEmptyHandler = {},
        state = trigger,
    )
    // A forced refresh clears the stored remote keys, then fetches from offset 0 as a fresh start.
    // The answer of that fetch is not used.
    val refreshAll: suspend (Boolean) -> Unit = { force ->
        if (force) clearRemoteKeys(trigger)
        fetchPage(0, true, trigger)
    }
    // The non-suspending refresh runs on GlobalScope, so it outlives the screen that started it.
    // The emptiness flow calls observe again for each new collector.
    return PagedResource(
        // The DAOs' sources and watches write their list marks first, so they run off the main thread.
        Pager(PagingConfig(pageSize = page), remoteMediator = mediator) { loadPage(trigger).also { source = it } }.flow.flowOn(store.dispatcher),
        { force -> (GlobalScope + store.dispatcher).launch { refreshAll(force) } },
        refreshAll,
        flow { emitAll(observe(trigger)) }.map { it.isEmpty() }.flowOn(store.dispatcher),
    )
}
