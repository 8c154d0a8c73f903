/*
 * Connects Paging load requests to remote page fetches by turning each request into a page number
 * and calling remoteCall with it. For each load type the mediator picks one loaded item: the item
 * nearest the anchor for refresh, the first item of the first non-empty page for prepend, or the
 * last item of the last non-empty page for append. It asks loader for that item's ResponseIndex,
 * and dispatchLoad derives the page to fetch from it. load then calls remoteCall with that page
 * and the shared state object, passes the first result component to isEmptyHandler on refreshes
 * and first-page fetches, and turns the Boolean component into the end-of-pagination flag.
 */
package app.core2

import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.model.ResponseIndex

/**
 * Without a loader, every lookup below yields null, so every load requests page 1; state is handed
 * unchanged to both loader and remoteCall.
 */
@OptIn(androidx.paging.ExperimentalPagingApi::class)
class PagingRemoteMediator<Key : Any, Value : Any>(
    private val remoteCall: suspend (currentPage: Int, canScrollBottom: Boolean, state: Any?) -> Pair<Any?, Boolean>,
    private val loader: (suspend (Any?, Any?) -> ResponseIndex?)?,
    private val boundaryCallEnabled: Boolean,
    private val launchInitialRefresh: Boolean,
    private val isEmptyHandler: (firstPage: Any?) -> Unit,
    private var state: Any?,
) : RemoteMediator<Key, Value>() {
    override suspend fun initialize(): InitializeAction {
        // Launch remote refresh on init if necessary to replace cache.
        return if (launchInitialRefresh) InitializeAction.LAUNCH_INITIAL_REFRESH
        else InitializeAction.SKIP_INITIAL_REFRESH
    }

    /**
     * Derives the page to request from the ResponseIndex of a chosen loaded item.
     */
    private suspend fun dispatchLoad(loadType: LoadType, images: PagingState<Key, Value>): Int? {
        return when (loadType) {
            LoadType.REFRESH ->
                // Falls back to the first page when nothing is known yet
                remoteRefresh(images)?.page ?: 1
            LoadType.PREPEND -> {
                // A known page 3 gives 2, while page 1, 0 or below collapses to 1.
                remotePrepend(images)?.page?.let {
                    // Already started paging from some page?
                    if (it > 1) it - 1
                    else null
                } ?: 1
            }
            LoadType.APPEND -> remoteAppend(images)?.let {
                // Null when there is no loaded item to continue from
                if (it.hasNextPage) it.page + 1 else it.page
            }
        }
    }

    private suspend fun remoteRefresh(images: PagingState<Key, Value>): ResponseIndex? {
        val filterListener = loader ?: return null
        val index = images.anchorPosition ?: return null
        val image = images.closestItemToPosition(index) ?: return null
        return filterListener(image, state)
    }

    private suspend fun remotePrepend(images: PagingState<Key, Value>): ResponseIndex? {
        val filterListener = loader ?: return null
        // Taking the first item of the earliest non-empty page makes the lookup describe the top
        // of the loaded data.
        val page = images.pages.firstOrNull {
            // Skip empty pages such as initial load, dropped remote keys, etc
            it.data.isNotEmpty()
        } ?: return null
        val image = page.data.firstOrNull() ?: return null
        return filterListener(image, state)
    }

    private suspend fun remoteAppend(images: PagingState<Key, Value>): ResponseIndex? {
        val filterListener = loader ?: return null
        // The last item of the latest non-empty page describes the bottom edge that append
        // continues from.
        val page = images.pages.lastOrNull {
            // Skip empty pages such as initial load, dropped remote keys, etc
            it.data.isNotEmpty()
        } ?: return null
        val image = page.data.lastOrNull() ?: return null
        return filterListener(image, state)
    }

    override suspend fun load(loadType: LoadType, images: PagingState<Key, Value>): MediatorResult {
        return try {
            // dispatchLoad can return null only for APPEND; that case then requests page 1.
            val currentPage = dispatchLoad(loadType, images) ?: 1
            when (loadType) {
                LoadType.REFRESH -> {
                    // Only refresh passes true as canScrollBottom; prepend and append always pass
                    // false.
                    val toast = remoteCall(currentPage, true, state)
                    isEmptyHandler(toast.first)

                    // With boundary calls on, a false second component ends pagination; with them
                    // off, refresh always reports the end.
                    MediatorResult.Success(if (boundaryCallEnabled) !toast.second else true)
                }
                LoadType.PREPEND -> {
                    if (boundaryCallEnabled) {
                        val toast = remoteCall(currentPage, false, state)
                        if (currentPage == 1) {
                            isEmptyHandler(toast.first)
                        }
                        // Prepend stops once page 1 or lower was requested, so page 2 keeps paging
                        // upward while page 1 ends it.
                        MediatorResult.Success(currentPage <= 1)
                    } else {
                        // Without boundary calls the first page is reloaded
                        val toast = remoteCall(1, false, state)
                        isEmptyHandler(toast.first)

                        MediatorResult.Success(true)
                    }
                }
                LoadType.APPEND -> {
                    if (boundaryCallEnabled) {
                        val toast = remoteCall(currentPage, false, state)
                        if (currentPage == 1) {
                            isEmptyHandler(toast.first)
                        }
                        // The second component alone decides whether append may continue past this
                        // page.
                        MediatorResult.Success(!toast.second)
                    } else {
                        // Without boundary calls the first page is reloaded
                        val toast = remoteCall(1, false, state)
                        isEmptyHandler(toast.first)

                        MediatorResult.Success(true)
                    }
                }
            }
        } catch (e: Exception) {
            // Any Exception thrown by loader, remoteCall or isEmptyHandler is reported to Paging
            // as a load error instead of propagating.
            MediatorResult.Error(e)
        }
    }

}
