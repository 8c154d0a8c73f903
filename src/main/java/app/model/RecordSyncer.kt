/*
 * Maintains the stored index of fetched list pages: the index rows themselves, and a join from
 * each row to the item it points at. saveIndexed is the write path. It upserts the index rows,
 * then for each row deletes the item's old join by item id and index id and upserts a fresh join,
 * choosing the join table by the item's runtime type. applyChanges is the clearing path for one
 * list at one page size. Every upsert inserts first, then updates only the rows whose insert
 * returned -1.
 */
package app.model

/**
 * The ResponseIndex DAO. A fetched page of a list is stored as one ResponseIndex row per item
 * (type, page size, list id, position) joined to the item it holds.
 */
abstract class RecordSyncer {

    /** Deletes the index rows of one list at one page size. */
    abstract suspend fun renameEntry(type: String, pageSize: Int, listId: String)

    /** Deletes the index rows of one list at every page size. */
    abstract suspend fun relinkEntry(key: String, matchOn: String)

    // Deletes the index rows of one item in one list, per item table.
    abstract fun insertRow(artistId: Int, type: String, pageSize: Int, listId: String)
    abstract fun deleteRow(genreId: Int, type: String, pageSize: Int, listId: String)
    /**
     * Languages are keyed by their code string, not by an int id.
     */
    abstract fun renameTable(languageId: String, type: String, pageSize: Int, listId: String)
    abstract fun setIndex(playlistId: Int, type: String, pageSize: Int, listId: String)
    abstract fun setLock(playlistEntryId: Int, type: String, pageSize: Int, listId: String)
    abstract fun insertMeta(songId: Int, type: String, pageSize: Int, listId: String)
    abstract fun setLink(entryId: Int, type: String, pageSize: Int, listId: String)
    abstract fun removeLink(userId: Int, type: String, pageSize: Int, listId: String)
    /**
     * Variants are keyed by variantId.
     */
    abstract fun commitRemove(variantId: Int, type: String, pageSize: Int, listId: String)
    abstract fun deleteVenueIndexes(venueId: Int, type: String, pageSize: Int, listId: String)
    /**
     * Queue requests are keyed by a string id.
     */
    abstract fun deleteVenueQueueRequestIndexes(requestId: String, type: String, pageSize: Int, listId: String)

    // Deletes one join row of an item and an index row.
    abstract suspend fun updateRow(artistId: Int, indexId: String)
    abstract suspend fun commitDelete(genreId: Int, indexId: String)
    abstract suspend fun commitRename(languageId: String, indexId: String)
    abstract suspend fun commitLock(playlistId: Int, indexId: String)
    abstract suspend fun commitLink(entryId: Int, indexId: String)
    abstract suspend fun commitMeta(songId: Int, indexId: String)
    abstract suspend fun commitUpdate(userId: Int, indexId: String)
    abstract suspend fun deleteVariantJoin(variantId: Int, indexId: String)
    abstract suspend fun deleteVenueJoin(venueId: Int, indexId: String)
    abstract suspend fun deleteVenueQueueRequestJoin(requestId: String, indexId: String)

    // Inserts returning row ids (-1 where the row exists) and updates.
    abstract suspend fun insertResponseIndexes(entities: List<ResponseIndex>): List<Long>
    abstract suspend fun updateResponseIndexes(entities: List<ResponseIndex>)
    abstract suspend fun insertArtistJoins(entities: List<ArtistIndexJoin>): List<Long>
    abstract suspend fun updateArtistJoins(entities: List<ArtistIndexJoin>)
    abstract suspend fun insertGenreJoins(entities: List<GenreIndexJoin>): List<Long>
    abstract suspend fun updateGenreJoins(entities: List<GenreIndexJoin>)
    abstract suspend fun insertLanguageJoins(entities: List<LanguageResponseIndexJoin>): List<Long>
    abstract suspend fun updateLanguageJoins(entities: List<LanguageResponseIndexJoin>)
    abstract suspend fun insertSongJoins(entities: List<SongIndexJoin>): List<Long>
    abstract suspend fun updateSongJoins(entities: List<SongIndexJoin>)
    abstract suspend fun insertSongHistoryEntryJoins(entities: List<SongHistoryEntryIndexJoin>): List<Long>
    abstract suspend fun updateSongHistoryEntryJoins(entities: List<SongHistoryEntryIndexJoin>)
    abstract suspend fun insertPlaylistJoins(entities: List<PlaylistIndexJoin>): List<Long>
    abstract suspend fun updatePlaylistJoins(entities: List<PlaylistIndexJoin>)
    abstract suspend fun insertPlaylistEntryJoins(entities: List<PlaylistEntryIndexJoin>): List<Long>
    abstract suspend fun updatePlaylistEntryJoins(entities: List<PlaylistEntryIndexJoin>)
    abstract suspend fun insertUserJoins(entities: List<UserResponseIndexJoin>): List<Long>
    abstract suspend fun updateUserJoins(entities: List<UserResponseIndexJoin>)
    abstract suspend fun insertVariantJoins(entities: List<VariantIndexJoin>): List<Long>
    abstract suspend fun updateVariantJoins(entities: List<VariantIndexJoin>)
    abstract suspend fun insertVenueJoins(entities: List<VenueResponseIndexJoin>): List<Long>
    abstract suspend fun updateVenueJoins(entities: List<VenueResponseIndexJoin>)
    abstract suspend fun insertVenueQueueRequestJoins(entities: List<VenueQueueIndexJoin>): List<Long>
    abstract suspend fun updateVenueQueueRequestJoins(entities: List<VenueQueueIndexJoin>)

    /**
     * Each save method pairs one insert with its update through upsert, and the insert always runs
     * on the whole list first.
     */
    open suspend fun saveResponseIndexes(list: List<ResponseIndex>) = upsert(list, insertResponseIndexes(list)) { updateResponseIndexes(it) }
    open suspend fun saveArtistJoins(list: List<ArtistIndexJoin>) = upsert(list, insertArtistJoins(list)) { updateArtistJoins(it) }
    open suspend fun saveGenreJoins(list: List<GenreIndexJoin>) = upsert(list, insertGenreJoins(list)) { updateGenreJoins(it) }
    open suspend fun saveLanguageJoins(list: List<LanguageResponseIndexJoin>) = upsert(list, insertLanguageJoins(list)) { updateLanguageJoins(it) }
    open suspend fun saveSongJoins(list: List<SongIndexJoin>) = upsert(list, insertSongJoins(list)) { updateSongJoins(it) }
    open suspend fun saveSongHistoryEntryJoins(list: List<SongHistoryEntryIndexJoin>) = upsert(list, insertSongHistoryEntryJoins(list)) { updateSongHistoryEntryJoins(it) }
    open suspend fun savePlaylistJoins(list: List<PlaylistIndexJoin>) = upsert(list, insertPlaylistJoins(list)) { updatePlaylistJoins(it) }
    open suspend fun savePlaylistEntryJoins(list: List<PlaylistEntryIndexJoin>) = upsert(list, insertPlaylistEntryJoins(list)) { updatePlaylistEntryJoins(it) }
    open suspend fun saveUserJoins(list: List<UserResponseIndexJoin>) = upsert(list, insertUserJoins(list)) { updateUserJoins(it) }
    open suspend fun saveVariantJoins(list: List<VariantIndexJoin>) = upsert(list, insertVariantJoins(list)) { updateVariantJoins(it) }
    open suspend fun saveVenueJoins(list: List<VenueResponseIndexJoin>) = upsert(list, insertVenueJoins(list)) { updateVenueJoins(it) }
    open suspend fun saveVenueQueueRequestJoins(list: List<VenueQueueIndexJoin>) = upsert(list, insertVenueQueueRequestJoins(list)) { updateVenueQueueRequestJoins(it) }

    // The rows whose insert returned -1 are updated.
    private suspend fun <T> upsert(rows: List<T>, ids: List<Long>, update: suspend (List<T>) -> Unit) {
        // ids must come from the insert of exactly these rows, in the same order. Example: rows
        // [r1, r2] with ids [-1, 9] select [r1] for update.
        val existing = rows.filterIndexed { i, _ -> ids[i] == -1L }
        // An empty selection skips the update call.
        if (existing.isNotEmpty()) update(existing)
    }

    /** Deletes the index rows the items have in this list at this page size. */
    fun applyChanges(items: List<Any>, type: String, pageSize: Int, listId: String) = items.forEach {
        // The runtime type picks the delete. A Language2 passes its code, a BrivaVio its
        // variantId, and the other types their id. Items of any other type are skipped without
        // error, since the when has no else branch.
        when (it) {
            is Artist2 -> insertRow(it.id, type, pageSize, listId)
            is Genre2 -> deleteRow(it.id, type, pageSize, listId)
            is Language2 -> renameTable(it.code, type, pageSize, listId)
            is PlaylistEntity -> setIndex(it.id, type, pageSize, listId)
            is PlaylistEntryItem -> setLock(it.id, type, pageSize, listId)
            is Song2 -> insertMeta(it.id, type, pageSize, listId)
            is PlayHistoryEntry -> setLink(it.id, type, pageSize, listId)
            is AppUser -> removeLink(it.id, type, pageSize, listId)
            is BrivaVio -> commitRemove(it.variantId, type, pageSize, listId)
            is Venue2 -> deleteVenueIndexes(it.id, type, pageSize, listId)
            is QueueRequest -> deleteVenueQueueRequestIndexes(it.id, type, pageSize, listId)
        }
    }

    /** Stores the index rows, then joins each of them to the item. */
    open suspend fun saveIndexed(indexes: List<ResponseIndex>, item: Any) {
        // Index rows are stored before any join, so each join names an index row that is already
        // written.
        saveResponseIndexes(indexes)
        // Each branch deletes the old join for every index row inside map, one row at a time, then
        // saves all the new joins together. An item of an unlisted type gets its index rows stored
        // but no join.
        when (item) {
            is Artist2 -> saveArtistJoins(indexes.map { updateRow(item.id, it.id); ArtistIndexJoin.create(item, it) })
            is Genre2 -> saveGenreJoins(indexes.map { commitDelete(item.id, it.id); GenreIndexJoin.create(item, it) })
            is Language2 -> saveLanguageJoins(indexes.map { commitRename(item.code, it.id); LanguageResponseIndexJoin.create(item, it) })
            is PlaylistEntity -> savePlaylistJoins(indexes.map { commitLock(item.id, it.id); PlaylistIndexJoin.create(item, it) })
            is PlaylistEntryItem -> savePlaylistEntryJoins(indexes.map { PlaylistEntryIndexJoin.join(item, it) })
            is Song2 -> saveSongJoins(indexes.map { commitMeta(item.id, it.id); SongIndexJoin.create(item, it) })
            is PlayHistoryEntry -> saveSongHistoryEntryJoins(indexes.map { commitLink(item.id, it.id); SongHistoryEntryIndexJoin.create(item, it) })
            is AppUser -> saveUserJoins(indexes.map { commitUpdate(item.id, it.id); UserResponseIndexJoin.create(item, it) })
            is BrivaVio -> saveVariantJoins(indexes.map { deleteVariantJoin(item.variantId, it.id); VariantIndexJoin.of(item, it) })
            is Venue2 -> saveVenueJoins(indexes.map { deleteVenueJoin(item.id, it.id); VenueResponseIndexJoin.create(item, it) })
            is QueueRequest -> saveVenueQueueRequestJoins(indexes.map { deleteVenueQueueRequestJoin(item.id, it.id); VenueQueueIndexJoin.create(item, it) })
        }
    }

    /**
     * Not open, so subclasses cannot override it, but it still calls saveIndexed, which they can
     * override.
     */
    suspend fun dispatchChanges(indexes: List<ResponseIndex>, item: Any) = saveIndexed(indexes, item)
}
