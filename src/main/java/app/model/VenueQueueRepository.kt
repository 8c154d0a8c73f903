/*
 * Exposes a venue's queue requests as a flow and syncs the data tied to a batch of requests,
 * leaving storage and event recording to subclasses. observeQueueRequests picks the states,
 * records an event under a fixed key with the limit and one timestamp, then asks buildRequestFlow
 * for joined rows. It wraps the result so that each emitted row list becomes a list of
 * QueueRequest via build(). loadQueue pulls singers, songs and queues out of the requests, hands
 * each list to its loader in turn, and ends with syncItems.
 */
package app.model

import app.core2.DataRepository
import app.flow.PendingItemSync
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

abstract class VenueQueueRepository : PendingItemSync() {
    abstract fun recordEvent(
        key: String,
        value: Int,
        timestamp: Long
    )

    abstract fun buildRequestFlow(
        venueId: Int,
        states: List<QueueRequest.RequestState>,
        stateFilterName: String,
        limit: Int,
        fetchTime: Long,
        source: String
    ): Flow<List<VenueQueueRequestWithRelations>>

    fun observeQueueRequests(
        venueId: Int,
        states: List<QueueRequest.RequestState>?,
        limit: Int,
        listId: String
    ): Flow<List<QueueRequest>> {
        // A null states list falls back to ACCEPTED, PENDING and DENIED; an empty list is not
        // null, so it is passed through unchanged.
        val workingStates = states ?: listOf(
            QueueRequest.RequestState.ACCEPTED,
            QueueRequest.RequestState.PENDING,
            QueueRequest.RequestState.DENIED
        )
        val stateName = "VENUE_QUEUE_REQUEST_DEFAULT"
        // This single time reading goes to both recordEvent and buildRequestFlow, so the two calls
        // see the same fetch time.
        val now = DataRepository.currentTime()

        // The event is recorded when this method is called, not when the flow is collected, so it
        // happens even if nobody collects.
        recordEvent(stateName, limit, now)
        val dbFlow = buildRequestFlow(venueId, workingStates, stateName, limit, now, listId)

        return MappedFlow(dbFlow)
    }

    // Turns every emitted list of joined rows into a list of queue requests.
    private class MappedFlow(
        private val source: Flow<List<VenueQueueRequestWithRelations>>
    ) : Flow<List<QueueRequest>> {
        /**
         * Nothing is cached, so each collect of this flow starts its own collection of source.
         */
        override suspend fun collect(collector: FlowCollector<List<QueueRequest>>) {
            source.collect(MappingCollector(collector))
        }

        private class MappingCollector(
            private val downstream: FlowCollector<List<QueueRequest>>
        ) : FlowCollector<List<VenueQueueRequestWithRelations>> {
            override suspend fun emit(value: List<VenueQueueRequestWithRelations>) {
                // Order and size are kept: three joined rows come out as three requests in the
                // same order, and an empty list is emitted as an empty list.
                downstream.emit(value.map { it.build() })
            }
        }
    }

    abstract suspend fun fetchByKey(
        key: String
    )

    abstract suspend fun refreshAll()

    open suspend fun loadQueue(
        favoriteListRepository: FavoriteListRepository,
        genreSyncer: GenreSyncer,
        imageDao: ImageDaoBase,
        queueSource: QueueSource,
        openingHoursDao: OpeningHoursDaoBase,
        songSyncer: SongSyncer,
        imageSource: ImageListSource,
        syllableCollector: SyllableCollector,
        requests: List<QueueRequest>
    ) {
        // The steps run one after another: images, then songs, then syllables, and syncItems runs
        // last on the original requests.
        val images = requests.map { it.singer }

        imageSource.loadImages(imageDao, images)

        val songs = requests.map { it.song }

        songSyncer.syncSongs(favoriteListRepository, genreSyncer, imageDao, queueSource, songs)

        val locales = requests.map { it.queue }

        syllableCollector.collectSyllables(openingHoursDao, locales)
        syncItems(requests)
    }
}
