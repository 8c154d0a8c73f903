/*
 * Stores songs and everything attached to them in one pass. insertAll writes the songs, sends each
 * related list to its own DAO, then rewrites the per-song join rows; insertOrUpdate adds
 * related-song joins on top of that. Every join list goes through upsert, which takes the row ids
 * returned by the matching insert and updates only the rows that came back -1. The page and
 * observe queries read songs, history and playlist entries by list type, page size and list id.
 */
package app.model

import androidx.paging.PagingSource
import app.flow.PendingItemSync
import kotlinx.coroutines.flow.Flow

/**
 * The Song DAO. Songs are stored through [syncItems]; their artists, genres, copyrights, images
 * and variants through the DAOs passed to [insertAll], and the join rows here: each join is
 * inserted, and the joins whose insert returned -1 (already stored) are updated instead.
 */
abstract class PlaylistRepository : PendingItemSync() {

    // Join rows: insert returning row ids (-1 where the row exists) and update.
    abstract suspend fun resolveSongIds(items: List<ArtistSongJoin>): List<Long>
    /**
     * Receives only the artist-song joins whose insert returned -1, passed on from
     * removeUnmatchedSongs.
     */
    abstract suspend fun insertSongsBatch(items: List<ArtistSongJoin>)
    abstract suspend fun resolveEntryIds(items: List<CopyrightSongJoin>): List<Long>
    abstract suspend fun insertEntriesBatch(items: List<CopyrightSongJoin>)
    /**
     * The genre-join pair used by removeUnmatchedArtists.
     */
    abstract suspend fun resolveTrackIds(items: List<GenreSongJoin>): List<Long>
    abstract suspend fun insertArtistsBatch(items: List<GenreSongJoin>)
    /**
     * The play-history pair used by applyInTransaction.
     */
    abstract suspend fun resolveArtistIds(items: List<PlayHistoryEntry>): List<Long>
    abstract suspend fun insertTracksBatch(items: List<PlayHistoryEntry>)
    /**
     * The related-song pair used by removeUnmatchedPlaylists.
     */
    abstract suspend fun resolvePlaylistIds(items: List<SongRelatedSongJoin>): List<Long>
    abstract suspend fun insertPlaylistsBatch(items: List<SongRelatedSongJoin>)

    // Deletes of one join row by its two ids, and of all songs.
    abstract suspend fun runFirstPairStatement(artistId: Int, songId: Int)
    abstract suspend fun runSecondPairStatement(genreId: Int, songId: Int)
    abstract fun runPairStatement(copyrightId: Int, songId: Int)
    /**
     * insertOrUpdate calls this for each related-song join just before storing the list, in the
     * same way insertAll runs the pair deletes for the other joins.
     */
    abstract suspend fun insertSongHistory(relatedSongId: Int, songId: Int)
    abstract fun runStatement()
    // Drops the local song history once the server's is cleared.
    abstract fun clearUnreferenced()

    abstract fun logChange(type: String, pageSize: Int, date: Long, listId: String)
    abstract fun fetchSongPage(type: String, pageSize: Int, playlistEntryId: Int, listId: String): ResponseIndex?
    abstract fun fetchHistoryPage(type: String, pageSize: Int, entryId: Int, listId: String): ResponseIndex?
    abstract fun findResponseIndex(type: String, pageSize: Int, songId: Int, listId: String): ResponseIndex?
    abstract fun queryByKey(type: String, pageSize: Int, date: Long, listId: String): PagingSource<Int, SongWithRelations>
    abstract fun observeByKey(type: String, pageSize: Int, date: Long, listId: String): Flow<List<SongWithRelations>>
    abstract fun queryByArtist(artistId: Int, type: String, pageSize: Int, date: Long, listId: String): PagingSource<Int, SongWithRelations>
    abstract fun observeByArtist(artistId: Int, type: String, pageSize: Int, date: Long, listId: String): Flow<List<SongWithRelations>>
    abstract fun pageSongHistory(type: String, pageSize: Int, date: Long, listId: String): PagingSource<Int, SongHistoryEntryWithRelations>
    abstract fun observeSongHistoryFirstPage(type: String, pageSize: Int, date: Long, listId: String): Flow<List<SongHistoryEntryWithRelations>>
    abstract fun pagePlaylistEntries(playlistId: Int, type: String, pageSize: Int, date: Long, listId: String): PagingSource<Int, PlaylistEntryWithRelations>
    abstract fun observePlaylistEntriesFirstPage(playlistId: Int, type: String, pageSize: Int, date: Long, listId: String): Flow<List<PlaylistEntryWithRelations>>
    abstract fun observePlaylist(id: Int): Flow<List<SongWithRelations>>

    /**
     * Inserts all artist-song joins, then updates those whose insert came back -1.
     */
    open suspend fun removeUnmatchedSongs(joins: List<ArtistSongJoin>) =
        upsert(joins, resolveSongIds(joins)) { insertSongsBatch(it) }

    open suspend fun removeUnmatchedEntries(joins: List<CopyrightSongJoin>) =
        upsert(joins, resolveEntryIds(joins)) { insertEntriesBatch(it) }

    open suspend fun removeUnmatchedArtists(joins: List<GenreSongJoin>) =
        upsert(joins, resolveTrackIds(joins)) { insertArtistsBatch(it) }

    open suspend fun removeUnmatchedPlaylists(joins: List<SongRelatedSongJoin>) =
        upsert(joins, resolvePlaylistIds(joins)) { insertPlaylistsBatch(it) }

    open suspend fun applyInTransaction(entries: List<PlayHistoryEntry>) =
        upsert(entries, resolveArtistIds(entries)) { insertTracksBatch(it) }

    // The rows whose insert returned -1 are updated.
    private suspend fun <T> upsert(rows: List<T>, ids: List<Long>, update: suspend (List<T>) -> Unit) {
        // ids must be the insert result for exactly these rows, in the same order; a shorter list
        // throws IndexOutOfBoundsException. Example: rows [a, b, c] with ids [5, -1, -1] select
        // [b, c] for update.
        val existing = rows.filterIndexed { i, _ -> ids[i] == -1L }
        // An empty selection skips the update call altogether.
        if (existing.isNotEmpty()) update(existing)
    }

    /**
     * Stores the songs, then their artists, genres, copyrights, images and variants through the
     * given DAOs, then the join rows; each join is deleted by its ids before it is stored again.
     */
    open suspend fun insertAll(
        artistDao: FavoriteListRepository, catalogDao: CatalogDaoBase, copyrightDao: EntityDaoBase,
        genreSyncer: GenreSyncer, imageDao: ImageDaoBase, imageBankDao: QueueSource,
        variantDao: VariantListLoader, songs: List<Song2>
    ) {
        // The songs are stored first, so the song rows exist before any join row names them.
        syncItems(songs)
        // flatMap merges the artists of all songs into one list, so an artist shared by two songs
        // is passed twice.
        artistDao.syncTracks(imageDao, songs.flatMap(Song2::artists))
        genreSyncer.syncGenres(imageBankDao, songs.flatMap(Song2::genres))
        copyrightDao.syncItems(songs.flatMap { it.copyrights ?: emptyList() })
        imageDao.syncItems(songs.flatMap(Song2::image))
        variantDao.syncVariants(catalogDao, songs.flatMap(Song2::variants))
        songs.forEach { song ->
            val artists = song.artists.map { ArtistSongJoin.create(it, song) }
            artists.forEach { runFirstPairStatement(it.artistId, it.songId) }
            removeUnmatchedSongs(artists)
            val genres = song.genres.map { GenreSongJoin.create(it, song) }
            genres.forEach { runSecondPairStatement(it.genreId, it.songId) }
            removeUnmatchedArtists(genres)
            val copyrights = song.copyrights.orEmpty().map { CopyrightSongJoin.create(it, song) }
            copyrights.forEach { runPairStatement(it.copyrightId, it.songId) }
            removeUnmatchedEntries(copyrights)
        }
    }

    /** As [insertAll]; with a [relatedSongId] the songs are also stored as related to that song. */
    open suspend fun insertOrUpdate(
        artistDao: FavoriteListRepository, catalogDao: CatalogDaoBase, copyrightDao: EntityDaoBase,
        genreSyncer: GenreSyncer, imageDao: ImageDaoBase, imageBankDao: QueueSource,
        variantDao: VariantListLoader, songs: List<Song2>, relatedSongId: Int?
    ) {
        insertAll(artistDao, catalogDao, copyrightDao, genreSyncer, imageDao, imageBankDao, variantDao, songs)
        // Without a related song id, this call does exactly what insertAll does.
        if (relatedSongId == null) return
        // Each song becomes a join to relatedSongId, and its pair statement runs before the list
        // is upserted.
        val related = songs.map { SongRelatedSongJoin.create(it, relatedSongId) }
        related.forEach { insertSongHistory(it.relatedSongId, it.songId) }
        removeUnmatchedPlaylists(related)
    }
}
