package app.sync

import api.venueApi
import api.venueService
import com.jallevio.sdk.networking.models.VenueQueueRequest
import app.core2.DataRepository
import app.core2.QueueRequestSource
import core.RequestParams
import flows.cachedFetch
import flows.toFetchResult
import flows.toResourceState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.model.QueueRequest

class VenueQueueRepository(
    hybridStore: DataRepository
) : RepositoryBase(hybridStore) {

    /**
     * Pages through a venue's queue. The local query feeds results, and each fetched page is
     * stored under listId.
     */
    fun queryVenues(
        deviceId: Int,
        venueId: Int,
        states: List<QueueRequest.State>?,
        pageSize: Int,
        refresh: Boolean,
        listId: String
    ) =
        cachedFetch(
            hybridStore,
            {
                database.queueRequestQueries.select(venueId, states, pageSize, listId)
            },
            { page, isRefresh, _ ->
                val requestStates =
                    states?.map { VenueQueueRequest.State.valueOf(it.toString()) } as MutableList<VenueQueueRequest.State>?
                val response = apiClient.venueApi.venueService.list(
                    venueId,
                    // the state filter is only sent when exactly one state is requested
                    if (requestStates?.size == 1) requestStates else null,
                    RequestParams.build(pageSize = pageSize, page = page)
                )

                // isRefresh, page and pageSize go along with each page so it is stored in its
                // place within listId.
                localStore.insertQueue(
                    response.results.map { QueueRequest.create(it, deviceId) },
                    isRefresh,
                    page,
                    pageSize,
                    QueueRequestSource.VENUE_QUEUE_REQUEST_DEFAULT,
                    listId = listId
                )

                // The first value is true when this page came back empty. The second is true when
                // the server reports a next page.
                Pair(response.results.isEmpty(), response.next != null)
            },
            refresh,
            Unit
        )

    /**
     * Submits a variant for an existing queue request. It emits Loading, then the created request
     * mapped with deviceId.
     */
    fun observeVenueQueue(
        deviceId: Int,
        venueQueueRequestId: Int,
        songId: Int,
        singerPseudonym: String,
        songKey: Int
    ): Flow<ResourceState?> {
        return toResourceState(
            flow<ResourceState> {
                emit(ResourceState.Loading())
                // If this call throws, no Success is emitted from this flow.
                val queueRequest =
                    apiClient.venueApi.venueService.submitVariant(
                        venueQueueRequestId,
                        songId,
                        singerPseudonym,
                        songKey
                    )
                // The result is mapped to the local model only and is not written to the local
                // store.
                emit(
                    ResourceState.Success(
                        QueueRequest.create(queueRequest, deviceId)
                    )
                )
            }
        ).flowOn(hybridStore.dispatcher)
    }

    /**
     * Fetches by code from the server, then looks the code up locally. Both results are discarded,
     * so the flow reports only Loading and Success.
     */
    fun refreshVenueQueue(request: String): Flow<FetchResult> {
        return toFetchResult(
            flow {
                emit(FetchResult.Loading())
                apiClient.venueApi.venueService.fetchByCode(request)
                localStore.database.queueRequestQueries.fetchByKey(request)
                emit(FetchResult.Success())
            }
        ).flowOn(hybridStore.dispatcher)
    }
}
