/*
 * Saves one page of playlist records. It first may call renameEntry for the list's kind, page size
 * and prefix. It then syncs the records through playlistRoomDao together with the image DAO and
 * image source. Last, it writes one ResponseIndex row per record that places it in the overall
 * paged order. The steps run in sequence within one suspend call, and every path returns Unit
 * typed as Any.
 */
package com.jallevio.sdk.store

import app.model.PlaylistEntity
import app.model.ResponseIndex
import java.util.Date
import java.util.UUID
import app.core2.ItemKind

internal class PagedHistorySaveLambda(
    private val clearExisting: Boolean,
    private val kind: ItemKind?,
    private val pageSize: Int?,
    private val prefix: String?,
    private val store: SongStore,
    private val records: List<PlaylistEntity>,
    private val pageNumber: Int?,
    private val append: Boolean,
) {
    suspend operator fun invoke(): Any {
        // This runs before the empty check, so an empty page with clearExisting still reaches
        // renameEntry when kind, pageSize and prefix are all non-null.
        if (clearExisting && kind != null && pageSize != null && prefix != null) {
            store.database.responseIndexDao
                .renameEntry(kind.name, pageSize, prefix)
        }
        if (records.isEmpty()) {
            return Unit
        }
        val left = store.database.playlistRoomDao
        val right = records
        left.syncEntries(
            store.database.imageDao,
            store.database.imageListSource,
            right
        )
        // Records are stored even when paging data is missing; only the index rows need all four
        // values.
        if (pageNumber == null || pageSize == null || kind == null || prefix == null) {
            return Unit
        }
        store.database.responseIndexDao
            .applyChanges(records, kind.name, pageSize, prefix)
        val resultCollection = ArrayList<Unit>(records.size)
        // pageNumber is treated as 1-based: for page 3 with pageSize 20, index 0 gets position 40
        // and index 19 gets 59.
        for ((index, record) in records.withIndex()) {
            val id = UUID.randomUUID().toString()
            // Position of the record across all pages
            val position = (pageNumber - 1) * pageSize + index
            val i = listOf(ResponseIndex(
                id = id,
                position = position,
                type = kind.name,
                date = Date(),
                pageSize = pageSize,
                page = pageNumber,
                hasNextPage = append,
                listId = prefix
            ))

            // Each record gets its own one-element list with a fresh random id, and hasNextPage
            // takes the append flag unchanged.
            store.database.responseIndexDao.dispatchChanges(i, record)
            resultCollection.add(Unit)
        }

        return Unit
    }
}
