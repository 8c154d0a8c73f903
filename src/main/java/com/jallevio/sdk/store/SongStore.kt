/*
 * Owns a Room database and offers suspend write methods for songs, venues, artists, genres,
 * playlists, queue requests and history. Most public methods open database.withTransaction and
 * hand the records to one batch writer or page-saving helper, so an optional reset and the sync
 * that follows commit or roll back together. Callers pass flag to ask for that reset, and may pass
 * paging keys (page, limit, sort, query) so index rows are stored for the page. replaceFilterSongs
 * and replaceFilterAlbums read from queueEntryDao, filter by country and feed the result to
 * removeSongs. updateSongFilters and saveSnapshot call DAOs without opening a transaction.
 */
package com.jallevio.sdk.store

import android.content.Context
import androidx.room.Room
import androidx.room.withTransaction
import app.flow.filterArtistsByCountry
import app.flow.filterTracksByCountry
import app.core2.CacheKey
import app.core2.GenreType
import app.core2.ItemKind
import app.core2.ItemType
import app.core2.ListType
import app.core2.PlaylistEntryType
import app.core2.QueueRequestSource
import app.core2.SongHistoryType
import app.core2.SongSortType
import app.core2.SyncKey
import app.model.Artist2
import app.model.BrivaVio
import app.model.ConnectedVenue
import app.model.Genre2
import app.model.ImageBankItem
import app.model.Language2
import app.model.PlayHistoryEntry
import app.model.PlaylistEntryItem
import app.model.QueueRequest
import app.model.ResponseIndex
import app.model.Song2
import app.model.UserProfile
import app.model.Venue2
import app.model.VenueQueueInfo
import java.util.Date
import java.util.UUID

/**
 * Coordinates transactional batch writers for songs and albums.
 */
class SongStore(
    private val context: Context,
    useMemory: Boolean = false
) {
    /**
     * useMemory picks an in-memory database or the named file database; both get the same
     * migrations, and fallbackToDestructiveMigration makes Room drop and recreate the tables when
     * no migration path fits.
     */
    val database: AppDatabase = if (useMemory) {
        Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
            .addMigrations(*AppDatabase.migrations())
            .fallbackToDestructiveMigration()
            .build()
    } else {
        Room.databaseBuilder(context, AppDatabase::class.java, "singa-store-database")
            .addMigrations(*AppDatabase.migrations())
            .fallbackToDestructiveMigration()
            .build()
    }

    /**
     * The public signature takes page before limit, but the inner function takes limit before
     * page; the call below swaps them, so keep that mapping when editing either signature.
     */
    suspend fun replaceSongs(
        records: List<Song2>, 
        flag: Boolean, 
        page: Int? = null, 
        limit: Int? = null, 
        sort: SongSortType? = null, 
        refresh: Boolean = false, 
        query: String? = null
    ) = database.withTransaction { 
        replaceSongsInner(records, flag, limit, page, sort, refresh, query)
    }

    /**
     * Forwards everything to savePage with a null sortOrder; only insertFilters passes a real sort
     * order through this helper.
     */
    private suspend fun replaceSongsInner(
        records: List<Song2>, 
        flag: Boolean, 
        limit: Int?, 
        page: Int?, 
        sort: SongSortType?, 
        refresh: Boolean, 
        query: String?
    ) {
        // The page is stored in the same transaction, so a later failure rolls it back too.
        savePage(flag, sort, limit, query, records, null, page, refresh)
    }

    suspend fun replaceAlbums(
        records: List<Venue2>, 
        flag: Boolean, 
        page: Int? = null, 
        limit: Int? = null, 
        sort: ListType? = null, 
        refresh: Boolean = false, 
        query: String? = null
    ) = database.withTransaction { 
        replaceAlbumsInner(records, flag, limit, page, sort, refresh, query)
    }

    /**
     * Runs inside replaceAlbums' transaction, so the reset, the venue sync and the index rows are
     * written as one unit.
     */
    private suspend fun replaceAlbumsInner(
        records: List<Venue2>,
        flag: Boolean,
        limit: Int?,
        page: Int?,
        sort: ListType?,
        refresh: Boolean,
        query: String?
    ) {
        // The reset needs flag plus non-null sort, limit and query; page is not required, so a
        // reset can happen even when no index rows are written below.
        if (flag && sort != null && limit != null && query != null) database.responseIndexDao.renameEntry(sort.name, limit, query)
        // An empty list still commits the reset and leaves existing rows untouched.
        if (records.isEmpty()) return
        // Venues and their images, opening hours and queues are synced before any index work,
        // whatever the paging keys.
        database.venueDao.syncSongList(database.imageDao, database.openingHoursDao, database.venueQueueDao, records)
        // Without all four paging keys the venues stay stored but no response-index rows are
        // created for them.
        if (page == null || limit == null || sort == null || query == null) return
        database.responseIndexDao.applyChanges(records, sort.name, limit, query)
        // Each record gets its own ResponseIndex with a random id, the current date and an
        // absolute position of (page - 1) * limit + i, so page is taken as 1-based: page 3, limit
        // 20 gives positions 40 to 59.
        records.forEachIndexed { i, item ->
            database.responseIndexDao.dispatchChanges(listOf(ResponseIndex(UUID.randomUUID().toString(), (page - 1) * limit + i, sort.name, Date(), limit, page, refresh, query)), item)
        }
    }

    /**
     * No transaction is opened here; a null value returns before any DAO call, and kindVal fills
     * the slot that replaceAlbumsInner uses for limit.
     */
    suspend fun updateSongFilters(kindVal: Int, value: String?) { 
        database.responseIndexDao.renameEntry(SongSortType.SONG_FILTERS.name, kindVal, value ?: return) 
    }
    
    /**
     * The favorites refresh and the artist-image sync inside SongBatchWriter commit together or
     * not at all.
     */
    suspend fun deleteSongs(records: List<Artist2.ArtistImage>, flag: Boolean, page: Int?, limit: Int?) = database.withTransaction { 
        SongBatchWriter(flag, this@SongStore, records)() 
    }
    
    /**
     * Takes the same savePage path as replaceSongs, with the same argument order and a null
     * sortOrder.
     */
    suspend fun insertSongs(
        records: List<Song2>, 
        flag: Boolean, 
        page: Int? = null, 
        limit: Int? = null, 
        sort: SongSortType? = null, 
        refresh: Boolean = false, 
        query: String? = null
    ) = database.withTransaction { 
        insertSongsInner(records, flag, limit, page, sort, refresh, query)
    }

    private suspend fun insertSongsInner(
        records: List<Song2>, 
        flag: Boolean, 
        limit: Int?, 
        page: Int?, 
        sort: SongSortType?, 
        refresh: Boolean, 
        query: String?
    ) {
        savePage(flag, sort, limit, query, records, null, page, refresh)
    }
    
    /**
     * Forwards only records and flag; page and limit take clearAll's null defaults.
     */
    suspend fun upsertUsers(records: List<UserProfile>, flag: Boolean) = clearAll(records, flag)

    suspend fun clearAll(records: List<UserProfile>, flag: Boolean, page: Int? = null, limit: Int? = null) {
        database.withTransaction { 
            // No refresh here regardless of flag; an empty list makes the transaction a no-op.
            DeleteEntriesSuspend(this@SongStore, records).runSuspend()
        }
    }
    
    /**
     * ClearEntriesSuspend receives flag and records, so the reset decision is made inside that
     * writer.
     */
    suspend fun deleteAlbums(records: List<ImageBankItem.BankEntry>, flag: Boolean, page: Int?, limit: Int?) {
        database.withTransaction { 
            // The remaining batch writers follow one pattern: optional reset, then a sync only for
            // a non-empty list.
            ClearEntriesSuspend(flag, this@SongStore, records).runSuspend()
        }
    }
    
    /**
     * Language2 records are paged under a CacheKey sort; like the writers below, the constructor
     * takes limit before page.
     */
    suspend fun insertAlbums(
        records: List<Language2>, 
        flag: Boolean, 
        page: Int? = null, 
        limit: Int? = null, 
        sort: CacheKey? = null, 
        refresh: Boolean = false, 
        query: String? = null
    ) {
        database.withTransaction { 
            InsertRecordsSuspend(flag, sort, limit, query, this@SongStore, records, page, refresh).runSuspend()
        }
    }
    
    /**
     * Artist records are paged under a SyncKey sort through InsertPagesSuspend, with the same
     * argument order as insertAlbums.
     */
    suspend fun updateArtists(
        records: List<Artist2>, 
        flag: Boolean, 
        page: Int? = null, 
        limit: Int? = null, 
        sort: SyncKey? = null, 
        refresh: Boolean = false, 
        query: String? = null
    ) {
        database.withTransaction { 
            InsertPagesSuspend(flag, sort, limit, query, this@SongStore, records, page, refresh).runSuspend()
        }
    }
    
    /**
     * Playlist entries are saved by invoking PagedItemsSaveLambda directly rather than through
     * runSuspend.
     */
    suspend fun upsertPlaylists(
        records: List<PlaylistEntryItem>, 
        flag: Boolean, 
        page: Int? = null, 
        limit: Int? = null, 
        sort: PlaylistEntryType? = null, 
        refresh: Boolean = false, 
        query: String? = null
    ) {
        database.withTransaction { 
            PagedItemsSaveLambda(flag, sort, limit, query, this@SongStore, records, page, refresh)()
        }
    }
    
    /**
     * Genre records are paged under a GenreType sort through InsertChaptersSuspend.
     */
    suspend fun upsertGenres(
        records: List<Genre2>, 
        flag: Boolean, 
        page: Int? = null, 
        limit: Int? = null, 
        sort: GenreType? = null, 
        refresh: Boolean = false, 
        query: String? = null
    ) {
        database.withTransaction { 
            InsertChaptersSuspend(flag, sort, limit, query, this@SongStore, records, page, refresh).runSuspend()
        }
    }
    
    /**
     * Called from replaceFilterSongs and replaceFilterAlbums inside their own transactions; Room's
     * nested withTransaction joins the outer one, so the read, filter and write stay atomic.
     */
    suspend fun removeSongs(records: List<Song2>) {
        database.withTransaction { 
            ConvertedItemsSaveLambda(records, this@SongStore)()
        }
    }

    suspend fun replaceFilterSongs(kindVal: Int, value: String?) {
        database.withTransaction {
            // The stored entries for kindVal are rebuilt into model objects before filtering.
            val source = database.queueEntryDao.fetchItems(kindVal).map { it.build() }
            // A null country becomes an empty string, which is what the filter receives.
            val filtered = source.filterTracksByCountry(value.orEmpty())
            // The entries' songs that pass the filter are appended to the queue, in playlist
            // order; an empty filter result queues nothing.
            if (filtered.isEmpty()) return@withTransaction
            // Only each filtered entry's song is handed on, not the entry itself.
            removeSongs(filtered.map { it.song })
        }
    }

    suspend fun replaceFilterAlbums(kindVal: Int, value: String?) {
        database.withTransaction {
            // The artist's songs go through the same country filter; those that pass are appended
            // to the queue.
            val source = database.queueEntryDao.getArtists(kindVal)
            // The filter's result goes straight to removeSongs, so it must be a List of Song2 for
            // this to compile.
            val filtered = source.filterArtistsByCountry(value.orEmpty())
            if (filtered.isEmpty()) return@withTransaction
            removeSongs(filtered)
        }
    }
    
    /**
     * No parameter has a default here, so every caller must pass all paging keys, even as null.
     */
    suspend fun insertPlaylistSongs(
        records: List<PlayHistoryEntry>, 
        flag: Boolean, 
        page: Int?, 
        limit: Int?, 
        sort: SongHistoryType?, 
        refresh: Boolean, 
        query: String?
    ) {
        database.withTransaction { 
            PagedSeriesSaveLambda(flag, sort, limit, query, this@SongStore, records, page, refresh)()
        }
    }
    
    /**
     * The only caller of savePage that forwards a caller-supplied Int sortOrder instead of null.
     */
    suspend fun insertFilters(
        records: List<Song2>, 
        flag: Boolean, 
        page: Int? = null, 
        limit: Int? = null, 
        sort: SongSortType? = null, 
        sortOrder: Int? = null, 
        refresh: Boolean = false, 
        query: String? = null
    ) {
        database.withTransaction { 
            savePage(flag, sort, limit, query, records, sortOrder, page, refresh)
        }
    }
    
    /**
     * Queue requests use saveBook, whose argument list has no sortOrder.
     */
    suspend fun insertQueue(
        records: List<QueueRequest>, 
        flag: Boolean, 
        page: Int? = null, 
        limit: Int? = null, 
        sort: QueueRequestSource? = null, 
        refresh: Boolean = false, 
        query: String? = null
    ) {
        database.withTransaction { 
            saveBook(flag, sort, limit, query, records, page, refresh)
        }
    }
    
    /**
     * Here sortOrder is a String and goes to saveItems, unlike the Int sort order of
     * insertFilters.
     */
    suspend fun insertHistory(
        records: List<BrivaVio>, 
        flag: Boolean, 
        page: Int?, 
        limit: Int?, 
        sort: ItemType?, 
        sortOrder: String?, 
        refresh: Boolean, 
        query: String?
    ) {
        database.withTransaction { 
            saveItems(flag, sort, limit, query, records, sortOrder, page, refresh)
        }
    }
    
    // Clears the stored session state, then stores the given venue connection if there is one.
    suspend fun saveSnapshot(snapshot: Triple<Venue2, VenueQueueInfo, String>?) { 
        // The three tables are cleared even when snapshot is null, so passing null leaves no
        // connected venue stored.
        database.venueQueueRequestDao.refreshAll()
        database.queueEntryDao.clear()
        database.connectedVenueDao.clear()
        if (snapshot == null) return
        // The row keeps the venue and queue ids taken from the first two parts of the triple, plus
        // the third part, a random id and the current date.
        val connectedVenue = ConnectedVenue(UUID.randomUUID().toString(), snapshot.third, Date(), snapshot.first.id, snapshot.second.id)
        // Attaching the full venue and queue objects lets runPipeline write them through the DAOs
        // passed below as well as the link row.
        connectedVenue.venue = snapshot.first
        connectedVenue.queue = snapshot.second
        // This method opens no transaction, so the clears above and this write run as separate DAO
        // calls.
        database.connectedVenueDao.runPipeline(
            database.imageDao,
            database.openingHoursDao,
            database.venueDao,
            database.venueQueueDao,
            listOf(connectedVenue)
        )
    }
}
