/*
 * Saves one page of artist results through the favorite list repository, with the image DAO, and,
 * when all paging values are given, records each item's place in the paged list. renameEntry may
 * run first. applyChanges then covers the whole page, and dispatchChanges runs once per item.
 */
package com.jallevio.sdk.store

import app.core2.SyncKey
import app.model.Artist2
import app.model.ResponseIndex

internal class InsertPagesSuspend(
    private val flag: Boolean,
    private val source: SyncKey?,
    private val pageSize: Int?,
    private val bookId: String?,
    private val owner: SongStore,
    private val results: List<Artist2>,
    private val pageCount: Int?,
    private val hasNextPage: Boolean,
) {
    suspend fun runSuspend() {
        // Needs flag plus non-null source, pageSize and bookId, and runs even when results is
        // empty.
        if (flag && source != null && pageSize != null && bookId != null) {
            owner.database.recordSyncer.renameEntry(
                source.name,
                pageSize,
                bookId,
            )
        }
        if (results.isEmpty()) {
            return
        }
        owner.database.favoriteListRepository.syncTracks(
            owner.database.imageDao,
            results,
        )
        // If any paging value is missing, the tracks are synced but get no index records.
        if (pageCount == null || pageSize == null || source == null || bookId == null) {
            return
        }
        owner.database.recordSyncer.applyChanges(
            results,
            source.name,
            pageSize,
            bookId,
        )
        // Each item gets its own ResponseIndex with a fresh random id and the current time;
        // pageCount acts as a 1-based page number, so page 2 of size 10 puts index 0 at position
        // 10.
        results.forEachIndexed { idx, item ->
            owner.database.recordSyncer.dispatchChanges(
                listOf(
                    ResponseIndex(
                        id = java.util.UUID.randomUUID().toString(),
                        // Absolute position of the item across all pages
                        position = (pageCount - 1) * pageSize + idx,
                        type = source.name,
                        date = java.util.Date(),
                        pageSize = pageSize,
                        page = pageCount,
                        hasNextPage = hasNextPage,
                        listId = bookId,
                    ),
                ),
                item,
            )
        }
    }
}
