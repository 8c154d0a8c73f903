/*
 * Defines an abstract repository for artists, their images and favorite records, built on
 * PendingItemSync. The sync methods push the items first, then send the images flattened out of
 * them to a separate ImageDaoBase. syncArtists first asks fetchRemoteIds which entries to save.
 * Adding a favorite takes one timestamp and writes a favorite record before returning a paging
 * source or a flow for the same entry. IdListFlow and ItemIdListFlow wrap the query flows and turn
 * each emitted list of rows into a list of ids.
 */
package app.model

import app.core2.DataRepository
import app.flow.PendingItemSync
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.PagingSource

abstract class FavoriteListRepository : PendingItemSync() {

    abstract suspend fun refreshFavorites()

    /**
     * Pairs each artist with the id at the same index in fetchRemoteIds' result, so that list must
     * follow the input order; for example, ids [5, -1] with artists [a, b] save only b.
     */
    open suspend fun syncArtists(artists: List<Artist2.ArtistImage>) {
        val remote = fetchRemoteIds(artists)
        val local = mutableListOf<Artist2.ArtistImage>()
        // only the entries whose id came back as -1 are saved
        for (i in remote.indices) {
            val id = remote[i]
            if (id == -1L) {
                local.add(artists[i])
            }
        }
        // Skips the save call when no id was -1, which includes an empty input.
        if (local.isEmpty()) return
        saveArtists(local)
    }

    abstract suspend fun saveArtists(list: List<Artist2.ArtistImage>)

    // fetches ids of a list of remote records.
    abstract suspend fun fetchRemoteIds(list: List<Artist2.ArtistImage>): List<Long>

    /**
     * Syncs the tracks through the inherited syncItems before their images, so images reach
     * notesDao only after their owners; every image of every track goes in one flattened list.
     */
    open suspend fun syncTracks(notesDao: ImageDaoBase, tracks: List<Artist2>) {
        syncItems(tracks)
        val notes = tracks.flatMap { it.image }
        notesDao.syncItems(notes)
    }

    /**
     * Same order as syncTracks, but the artist images go through syncArtists, which saves only
     * those marked -1, while all their nested images still go to notesDao.
     */
    open suspend fun syncNotes(notesDao: ImageDaoBase, tracks: List<Artist2.ArtistImage>) {
        syncArtists(tracks)
        val notes = tracks.flatMap { it.image }
        notesDao.syncItems(notes)
    }

    abstract fun queryArtists(max: Int): Flow<List<ArtistWithRelations>>

    abstract fun queryItems(max: Int): Flow<List<Artist2.ArtistImageWithRelations>>

    /**
     * Reads the clock once so the favorite record and the artist favorite carry the same
     * timestamp; the record is written first, then the paging source from insertArtistFavorite is
     * returned.
     */
    fun addFavoriteArtist(id: Int, listId: String): PagingSource<*, *> {
        val timestamp = DataRepository.now()
        insertFavoriteRecord("ARTIST_FAVORITE", id, timestamp, listId)
        return insertArtistFavorite("ARTIST_FAVORITE", id, timestamp, listId)
    }

    abstract fun insertArtistFavorite(
        type: String,
        id: Int,
        timestamp: Long,
        recordType: String,
    ): PagingSource<*, *>

    /**
     * Flow counterpart of addFavoriteArtist: it uses the same shared timestamp and record insert,
     * but the result comes from observeArtistFavorite.
     */
    fun addFavoriteArtistFlow(id: Int, listId: String): Flow<*> {
        val timestamp = DataRepository.now()
        insertFavoriteRecord("ARTIST_FAVORITE", id, timestamp, listId)
        return observeArtistFavorite("ARTIST_FAVORITE", id, timestamp, listId)
    }

    fun observeArtistIds(userId: Int): Flow<List<Int>> {
        // The userId is passed to queryArtists as its max argument.
        return IdListFlow(queryArtists(userId))
    }

    fun observeItemIds(userId: Int): Flow<List<Int>> {
        return ItemIdListFlow(queryItems(userId))
    }

    abstract fun insertFavoriteRecord(
        type: String,
        id: Int,
        timestamp: Long,
        recordType: String,
    )

    abstract fun observeArtistFavorite(
        type: String,
        id: Int,
        timestamp: Long,
        recordType: String,
    ): Flow<*>

    abstract fun loadArtistPage(
        type: String,
        userId: Int,
        page: Int,
        recordType: String,
    ): ResponseIndex

    class IdListFlow(private val upstream: Flow<List<ArtistWithRelations>>) : Flow<List<Int>> {
        class IdListCollector(private val downstream: FlowCollector<List<Int>>) :
            FlowCollector<List<ArtistWithRelations>> {
            /**
             * Builds each row, hands the built list to ResultFilter.clearIfStale, then emits only
             * the ids of what that returns.
             */
            override suspend fun emit(value: List<ArtistWithRelations>) {
                return downstream.emit(
                    ResultFilter.clearIfStale(value.map { it.build() }).map { it.id }
                )
            }
        }

        /**
         * Each collect wraps its own downstream collector, so separate collections share no state.
         */
        override suspend fun collect(collector: FlowCollector<List<Int>>) =
            upstream.collect(IdListCollector(collector))
    }

    class ItemIdListFlow(private val upstream: Flow<List<Artist2.ArtistImageWithRelations>>) :
        Flow<List<Int>> {
        class ItemIdListCollector(private val downstream: FlowCollector<List<Int>>) :
            FlowCollector<List<Artist2.ArtistImageWithRelations>> {
            /**
             * Mirrors IdListCollector for item rows.
             */
            override suspend fun emit(value: List<Artist2.ArtistImageWithRelations>) {
                return downstream.emit(
                    ResultFilter.clearIfStale(value.map { it.build() }).map { it.id }
                )
            }
        }

        override suspend fun collect(collector: FlowCollector<List<Int>>) =
            upstream.collect(ItemIdListCollector(collector))
    }

}
