/*
 * Builds song-list streams for a place and list type. Each observe call takes one timestamp,
 * records the query with it, then runs the matching subclass query keyed by the type's name.
 * Relation results are built into plain items and passed through ResultFilter.clearIfStale.
 * syncSongList writes a batch of songs, then their opening hours, images and queue syllables
 * through the given providers.
 */
package app.model

import app.core2.DataRepository
import app.core2.ListType
import app.flow.PendingItemSync
import androidx.paging.PagingSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

abstract class SongRepository : PendingItemSync() {
    fun observePagedSongs(
        type: ListType,
        placeId: Int,
        listId: String,
    ): PagingSource<Int, Venue2> {
        // The same now value goes to recordQuery and to the query, so both share one timestamp.
        val now = DataRepository.now()
        recordQuery(type.name, placeId, now, listId)
        return queryPagedSongs(type.name, placeId, now, listId)
    }

    fun observeSongList(
        type: ListType,
        placeId: Int,
        listId: String,
    ): Flow<List<Venue2>> {
        val now = DataRepository.now()
        recordQuery(type.name, placeId, now, listId)
        return querySongList(type.name, placeId, now, listId)
    }

    fun observeFlatSongs(
        type: ListType,
        placeId: Int,
        limit: Int,
        listId: String,
    ): Flow<List<Venue2>> {
        val now = DataRepository.now()
        recordQuery(type.name, placeId, now, listId)
        return queryFlatSongs(type.name, placeId, now, limit, listId)
            .map {
                // Each VenueWithRelations is built before the whole list goes to clearIfStale.
                ResultFilter.clearIfStale(it.map {
                    it.build()
                })
            }
    }

    open suspend fun syncSongList(
        imageDataProvider: ImageDaoBase,
        lineDataProvider: OpeningHoursDaoBase,
        trackDataProvider: SyllableCollector,
        songs: List<Venue2>,
    ) {
        // Songs are synced first, and the line provider gets the opening hours before it is passed
        // to collectSyllables.
        syncItems(songs)
        lineDataProvider.syncItems(songs.flatMap { it.openingHours })
        imageDataProvider.syncItems(songs.flatMap { it.image })
        // Queues from all songs are flattened into one list; an empty songs list sends empty lists
        // to each provider.
        trackDataProvider.collectSyllables(lineDataProvider, songs.flatMap { it.queues })
    }

    protected abstract fun recordQuery(
        listType: String,
        listId: Int,
        foundAt: Long,
        queueId: String?,
    )

    protected abstract fun queryPagedSongs(
        listType: String,
        placeId: Int,
        foundAt: Long,
        queueId: String?,
    ): PagingSource<Int, Venue2>

    protected abstract fun querySongList(
        listType: String,
        placeId: Int,
        foundAt: Long,
        queueId: String?,
    ): Flow<List<Venue2>>

    protected abstract fun queryFlatSongs(
        listType: String,
        limit: Int,
        foundAt: Long,
        page: Int,
        queueId: String?,
    ): Flow<List<VenueWithRelations>>

    fun observeByCode(code: String): Flow<List<Venue2>> {
        return queryByCode(code).map { ResultFilter.clearIfStale(it.map { it.build() }) }
    }

    protected abstract fun queryByCode(code: String): Flow<List<VenueWithRelations>>

    /**
     * Same build-and-filter path as observeByCode, keyed by id instead.
     */
    fun observeById(id: Int): Flow<List<Venue2>> {
        return queryById(id).map { ResultFilter.clearIfStale(it.map { it.build() }) }
    }

    protected abstract fun queryById(id: Int): Flow<List<VenueWithRelations>>

    protected abstract fun fetchSongList(
        listType: String,
        pageSize: Int,
        queueCode: Int,
        queueId: String?,
    ): ResponseIndex?
}
