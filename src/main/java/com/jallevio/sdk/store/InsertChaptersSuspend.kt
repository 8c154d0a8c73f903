/*
 * Saves one page of genre results and, when all paging values are given, records each item's place
 * in the paged list. renameEntry may run first. The genre syncer then stores the items.
 * applyChanges then covers the whole page, and dispatchChanges runs once per item.
 */
package com.jallevio.sdk.store

import app.core2.GenreType
import app.model.Genre2
import app.model.ResponseIndex

internal class InsertChaptersSuspend(
    private val flag: Boolean,
    private val source: GenreType?,
    private val pageSize: Int?,
    private val bookId: String?,
    private val owner: SongStore,
    private val results: List<Genre2>,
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
        owner.database.genreSyncer.syncGenres(
            owner.database.queueSource,
            results,
        )
        // If any paging value is missing, the items are synced but get no index records.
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
        // pageCount acts as a 1-based page number, so page 3 of size 20 puts index 4 at position
        // 44.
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
