package app.model

import app.core2.DataRepository
import app.flow.PendingItemSync
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Data access for the pending pipeline.
 */
abstract class PipelineBase : PendingItemSync() {

    abstract suspend fun clear()

    // WRITE -----------------------------------------------------------------------------------

    /**
     * Stores the venues of [locationList] through [locationListAdapter], lets [collector]
     * process their queues and then syncs [locationList].
     */
    open suspend fun runPipeline(
        mediaStoreDatabase: ImageDaoBase,
        databaseProvider: OpeningHoursDaoBase,
        locationListAdapter: SongRepository,
        collector: SyllableCollector,
        locationList: List<ConnectedVenue>
    ) {
        // The three steps run in sequence. If one throws, the later ones are skipped and
        // locationList is not synced.
        locationListAdapter.syncSongList(
            mediaStoreDatabase,
            databaseProvider,
            collector,
            locationList.map { it.venue }
        )
        collector.collectSyllables(
            databaseProvider,
            locationList.map { it.queue }
        )
        syncItems(locationList)
    }

    // READ -------------------------------------------------------------------------------------

    private class MappedFlow(val flow: Flow<List<ConnectedVenueWithRelations>>) : Flow<List<ConnectedVenue>> {

        override suspend fun collect(collector: FlowCollector<List<ConnectedVenue>>) {
            flow.collect(MappedCollector(collector))
        }

        internal class MappedCollector(private val collector: FlowCollector<List<ConnectedVenue>>) : FlowCollector<List<ConnectedVenueWithRelations>> {
            override suspend fun emit(value: List<ConnectedVenueWithRelations>) {
                // Every emission is rebuilt as a whole list of ConnectedVenue, one per relation
                // row.
                collector.emit(value.map { it.build() })
            }
        }
    }

    /** Selects a pending item from the pipeline. */
    abstract fun setSelected(value: Long)

    /** Observes the entries for the given selection and updates the observers on changes. */
    abstract fun flowFor(value: Long): Flow<List<ConnectedVenueWithRelations>>

    /**
     * Selects a newly generated id and observes the entries for it, built with their relations.
     */
    fun observe(): Flow<List<ConnectedVenue>> {
        // Each call selects its own id from DataRepository.nextId(), so a later call selects a
        // different id in turn.
        val uid = DataRepository.nextId()
        // The selection is made when observe() is called, not when the returned flow is collected.
        setSelected(uid)

        // The returned flow stays bound to this call's id.
        return MappedFlow(flowFor(uid))
    }
}
