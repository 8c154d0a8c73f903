package com.jallevio.sdk.store

import android.content.Context
import androidx.room.Room
import androidx.room.withTransaction
import filters.filterTracksByCountry
import requests.ArtistRef
import requests.CollectionUtils
import app.flow.CountryFilters
import requests.FilterSortType
import app.core2.Identifiable
import app.core2.ListType
import app.model.PlaylistBase
import requests.QueueFilter
import app.core2.QueueRequestSource
import requests.SongIdRef
import app.core2.SongSortType
import app.model.ConnectedVenue
import app.model.Song2
import storage.Venue2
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
     * A missing migration path drops and rebuilds the tables rather than failing, so stored rows
     * can be lost on a schema change. The in-memory variant keeps nothing across process restarts.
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

    suspend fun replaceSongs(
        records: List<Any?>, 
        flag: Boolean, 
        page: Int? = null, 
        limit: Int? = null, 
        sort: QueueRequestSource? = null, 
        refresh: Boolean = false, 
        query: String? = null
    ) = database.withTransaction { 
        replaceSongsInner(records, flag, limit, page, sort, refresh, query)
    }

    private suspend fun replaceSongsInner(
        records: List<Any?>, 
        flag: Boolean, 
        limit: Int?, 
        page: Int?, 
        sort: QueueRequestSource?, 
        refresh: Boolean, 
        query: String?
    ) {
        // The favourites refresh runs before the empty check, so a set flag takes effect even for
        // an empty list. It shares the transaction, so a later failure rolls it back too.
        if (flag) { database.artistDaoBase.refreshFavorites() }
        if (records.isEmpty()) return
        // Artists are synced first because the returned map is passed to the album sync that
        // follows.
        val artistMap = database.artistDaoBase.syncArtists(database.genreDaoBase, records, true)
        // The song writers derive albums from track records; replaceAlbums calls
        // syncSongsFromAlbums instead.
        database.genreDaoBase.syncAlbumsFromTracks(database.genreDaoBase, artistMap, records, true)
    }

    suspend fun replaceAlbums(
        records: List<Any?>, 
        flag: Boolean, 
        page: Int? = null, 
        limit: Int? = null, 
        sort: ListType? = null, 
        refresh: Boolean = false, 
        query: String? = null
    ) = database.withTransaction { 
        replaceAlbumsInner(records, flag, limit, page, sort, refresh, query)
    }

    private suspend fun replaceAlbumsInner(
        records: List<Any?>,
        flag: Boolean,
        limit: Int?,
        page: Int?,
        sort: ListType?,
        refresh: Boolean,
        query: String?
    ) {
        if (flag) { database.artistDaoBase.refreshFavorites() }
        // An empty list still commits the favourites refresh and leaves existing rows untouched.
        if (records.isEmpty()) return
        val artistMap = database.artistDaoBase.syncArtists(database.genreDaoBase, records, true)
        database.genreDaoBase.syncSongsFromAlbums(database.genreDaoBase, artistMap, records, true)
    }

    suspend fun updateSongFilters(kindVal: Int, value: String?) { 
        // Writes under the fixed key "SONG_FILTERS" outside any transaction, unlike the batch
        // writers.
        database.meDaoBase.recordQuery("SONG_FILTERS", kindVal, value) 
    }
    
    suspend fun deleteSongs(records: List<Any?>, flag: Boolean, page: Int?, limit: Int?) = database.withTransaction { 
        // The writer is invoked inside this transaction, so its favourites refresh and note sync
        // commit or roll back together.
        SongBatchWriter(flag, this@SongStore, records)() 
    }
    
    suspend fun insertSongs(
        records: List<Any?>, 
        flag: Boolean, 
        page: Int? = null, 
        limit: Int? = null, 
        sort: Identifiable? = null, 
        refresh: Boolean = false, 
        query: String? = null
    ) = database.withTransaction { 
        insertSongsInner(records, flag, limit, page, sort, refresh, query)
    }

    private suspend fun insertSongsInner(
        records: List<Any?>, 
        flag: Boolean, 
        limit: Int?, 
        page: Int?, 
        sort: Identifiable?, 
        refresh: Boolean, 
        query: String?
    ) {
        if (flag) { database.artistDaoBase.refreshFavorites() }
        if (records.isEmpty()) return
        val artistMap = database.artistDaoBase.syncArtists(database.genreDaoBase, records, true)
        database.genreDaoBase.syncAlbumsFromTracks(database.genreDaoBase, artistMap, records, true)
    }
    
    suspend fun clearAll(records: List<Any?>, flag: Boolean, page: Int? = null, limit: Int? = null) {
        database.withTransaction { 
            // No favourites refresh here regardless of flag; an empty list makes the transaction a
            // no-op.
            if (records.isNotEmpty()) {
                database.artistDaoBase.syncArtists(database.genreDaoBase, records, true)
            }
        }
    }
    
    suspend fun deleteAlbums(records: List<Any?>, flag: Boolean, page: Int?, limit: Int?) {
        database.withTransaction { 
            // The remaining batch writers follow one pattern: optional favourites refresh, then an
            // artist sync only for a non-empty list.
            if (flag) { database.artistDaoBase.refreshFavorites() }
            if (records.isNotEmpty()) {
                database.artistDaoBase.syncArtists(database.genreDaoBase, records, true)
            }
        }
    }
    
    suspend fun insertAlbums(
        records: List<Any?>, 
        flag: Boolean, 
        page: Int? = null, 
        limit: Int? = null, 
        sort: CountryFilters? = null, 
        refresh: Boolean = false, 
        query: String? = null
    ) {
        database.withTransaction { 
            if (flag) { database.artistDaoBase.refreshFavorites() }
            if (records.isNotEmpty()) {
                database.artistDaoBase.syncArtists(database.genreDaoBase, records, true)
            }
        }
    }
    
    suspend fun updateArtists(
        records: List<Any?>, 
        flag: Boolean, 
        page: Int? = null, 
        limit: Int? = null, 
        sort: ArtistRef? = null, 
        refresh: Boolean = false, 
        query: String? = null
    ) {
        database.withTransaction { 
            if (flag) { database.artistDaoBase.refreshFavorites() }
            if (records.isNotEmpty()) {
                database.artistDaoBase.syncArtists(database.genreDaoBase, records, true)
            }
        }
    }
    
    suspend fun upsertPlaylists(
        records: List<Any?>, 
        flag: Boolean, 
        page: Int? = null, 
        limit: Int? = null, 
        sort: PlaylistBase? = null, 
        refresh: Boolean = false, 
        query: String? = null
    ) {
        database.withTransaction { 
            if (flag) { database.artistDaoBase.refreshFavorites() }
            if (records.isNotEmpty()) {
                database.artistDaoBase.syncArtists(database.genreDaoBase, records, true)
            }
        }
    }
    
    suspend fun upsertGenres(
        records: List<Any?>, 
        flag: Boolean, 
        page: Int? = null, 
        limit: Int? = null, 
        sort: CollectionUtils? = null, 
        refresh: Boolean = false, 
        query: String? = null
    ) {
        database.withTransaction { 
            if (flag) { database.artistDaoBase.refreshFavorites() }
            if (records.isNotEmpty()) {
                database.artistDaoBase.syncArtists(database.genreDaoBase, records, true)
            }
        }
    }
    
    suspend fun removeSongs(records: List<Any?>) {
        database.withTransaction { 
            if (records.isNotEmpty()) {
                database.artistDaoBase.syncArtists(database.genreDaoBase, records, true)
            }
        }
    }

    suspend fun replaceFilterSongs(kindVal: Int, value: String?) {
        database.withTransaction {
            // Read, filter and replace share one transaction, so no other write can land between
            // the read and the replace.
            val rows = database.requestedSongDaoBase.getSongIds(kindVal)
            val source = rows.map { Song2.from(it) }
            val filtered = filterTracksByCountry(source, value)
            // An empty filter result returns before replaceAll, so the stored rows stay as they
            // were rather than being wiped.
            if (filtered.isEmpty()) return@withTransaction
            database.requestedSongDaoBase.replaceAll(filtered)
        }
    }

    suspend fun replaceFilterAlbums(kindVal: Int, value: String?) {
        database.withTransaction {
            // Artist rows are mapped through Song2.from as well, so the same country filter and
            // replaceAll apply.
            val rows = database.requestedSongDaoBase.getArtists(kindVal)
            val source = rows.map { Song2.from(it) }
            val filtered = filterTracksByCountry(source, value)
            if (filtered.isEmpty()) return@withTransaction
            database.requestedSongDaoBase.replaceAll(filtered)
        }
    }
    
    suspend fun insertPlaylistSongs(
        records: List<Any?>, 
        flag: Boolean, 
        page: Int?, 
        limit: Int?, 
        sort: SongSortType?, 
        refresh: Boolean, 
        query: String?
    ) {
        database.withTransaction { 
            if (flag) { database.artistDaoBase.refreshFavorites() }
            if (records.isNotEmpty()) {
                database.artistDaoBase.syncArtists(database.genreDaoBase, records, true)
            }
        }
    }
    
    suspend fun insertFilters(
        records: List<Any?>, 
        flag: Boolean, 
        page: Int? = null, 
        limit: Int? = null, 
        sort: FilterSortType? = null, 
        sortOrder: Int? = null, 
        refresh: Boolean = false, 
        query: String? = null
    ) {
        database.withTransaction { 
            if (flag) { database.artistDaoBase.refreshFavorites() }
            if (records.isNotEmpty()) {
                database.artistDaoBase.syncArtists(database.genreDaoBase, records, true)
            }
        }
    }
    
    suspend fun insertQueue(
        records: List<Any?>, 
        flag: Boolean, 
        page: Int? = null, 
        limit: Int? = null, 
        sort: QueueFilter? = null, 
        refresh: Boolean = false, 
        query: String? = null
    ) {
        database.withTransaction { 
            if (flag) { database.artistDaoBase.refreshFavorites() }
            if (records.isNotEmpty()) {
                database.artistDaoBase.syncArtists(database.genreDaoBase, records, true)
            }
        }
    }
    
    suspend fun insertHistory(
        records: List<Any?>, 
        flag: Boolean, 
        page: Int?, 
        limit: Int?, 
        sort: SongIdRef?, 
        sortOrder: String?, 
        refresh: Boolean, 
        query: String?
    ) {
        database.withTransaction { 
            if (flag) { database.artistDaoBase.refreshFavorites() }
            if (records.isNotEmpty()) {
                database.artistDaoBase.syncArtists(database.genreDaoBase, records, true)
            }
        }
    }
    
    // Clears the stored session state, then stores the given venue connection if there is one.
    suspend fun saveSnapshot(snapshot: Triple<Venue2, VenueQueueInfo, String>?) { 
        // These steps are not wrapped in a transaction, so a failure part way leaves the earlier
        // clears committed.
        database.lyricsDaoBase.removeMissingCopyrights()
        database.sessionDaoBase.clear()
        database.songDaoBase.clear()
        // A null snapshot leaves session and song state cleared with no venue stored.
        if (snapshot == null) return
        // Each save gets a fresh random id and the current time, so repeated saves of the same
        // venue produce distinct rows.
        val connectedVenue = ConnectedVenue(UUID.randomUUID().toString(), snapshot.third, Date(), snapshot.first.id, snapshot.second.id)
        // The full venue and queue objects are attached alongside their ids before the write
        // below.
        connectedVenue.setVenue(snapshot.first)
        connectedVenue.setQueue(snapshot.second)
        database.songDaoBase.removeSongs(
            database.genreDaoBase,
            database.openingHoursDaoBase,
            database.venueDaoBase,
            database.venueQueueDaoBase,
            listOf(connectedVenue)
        )
    }
}
