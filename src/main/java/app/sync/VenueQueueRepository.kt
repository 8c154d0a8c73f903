package app.sync

import api.languageModel
import api.venueService
import com.jallevio.sdk.networking.models.VenueQueueRequest
import app.core2.DataRepository
import app.core2.QueueRequestSource
import app.core2.ApiClient
import app.flow.FlowHelpers
import app.flow.cachedFetch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.map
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
        states: List<QueueRequest.RequestState>?,
        pageSize: Int,
        refresh: Boolean,
        listId: String
    ) =
        hybridStore.cachedFetch(
            {
                database.venueQueueRequestDao.observeQueueRequests(venueId, states, pageSize, listId)
            },
            { page, isRefresh, _ ->
                val requestStates =
                    states?.map { VenueQueueRequest.State.valueOf(it.toString()) } as MutableList<VenueQueueRequest.State>?
                val response = networking.venueService().languageModel().updateQueue(
                    venueId,
                    // the state filter is only sent when exactly one state is requested
                    if (requestStates?.size == 1) requestStates else null,
                    ApiClient.buildQueryParams(pageSize = pageSize, page = page)
                )

                // isRefresh, page and pageSize go along with each page so it is stored in its
                // place within listId.
                store.insertQueue(
                    response.results.map { QueueRequest.create(it, deviceId) },
                    isRefresh,
                    page,
                    pageSize,
                    QueueRequestSource.VENUE_QUEUE_REQUEST_DEFAULT,
                    query = listId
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
    /** The name a song request is sent by. */
    fun sendRequest(deviceId: Int, variantId: Int, queueId: Int, singerName: String, pitch: Int) = observeVenueQueue(deviceId, variantId, queueId, singerName, pitch)

    fun observeVenueQueue(
        deviceId: Int,
        variantId: Int,
        queueId: Int,
        singerPseudonym: String,
        songKey: Int
    ): Flow<ResourceState<QueueRequest>> {
        return FlowHelpers.wrap(
            flow<ResourceState<QueueRequest>> {
                emit(ResourceState.Loading())
                // If this call throws, no Success is emitted from this flow.
                val queueRequest =
                    networking.venueService().languageModel().submitVariant(
                        variantId,
                        queueId,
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
    /** The name the venue requests remove a request by. */
    fun observeQueue(request: String) = refreshVenueQueue(request)

    fun refreshVenueQueue(request: String): Flow<FetchResult<Unit>> {
        return FlowHelpers.wrapSafe(
            flow {
                emit(FetchResult.Loading())
                networking.venueService().languageModel().fetchByCode(request)
                database.venueQueueRequestDao.fetchByKey(request)
                emit(FetchResult.Success())
            }
        ).flowOn(hybridStore.dispatcher)
    }

    /**
     * The session's queue under the name the venue session reads it by: the stored requests as whole
     * lists, refetched (through queryVenues) while they are collected. Each refresh fetches the
     * queue again (through a new queryVenues), and so does a new session's queue, as it is made.
     */
    fun venueQueues(venueId: Int, queueId: Int, states: List<QueueRequest.RequestState>, limit: Int, includeInactive: Boolean, flowName: String): ListResource<List<QueueRequest>> {
        // queryVenues takes the venue's id first and the queue's second; the stored requests are kept by queue.
        val fetches = MutableStateFlow(queryVenues(venueId, queueId, states, limit, true, flowName))
        return ListResource(fetches.flatMapLatest { fetched ->
            fetched.resource.map<QueueRequest, Any?> { it }.onStart { emit(null) }.flatMapLatest {
                database.venueQueueRequestDao.observeQueueRequests(queueId, states, limit, flowName)
            }
        }, fetches.flatMapLatest { it.networkState }, { fetches.value = queryVenues(venueId, queueId, states, limit, true, flowName) })
    }
}
