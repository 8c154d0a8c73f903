/*
 * Saves one page of language results through the pending item sync and, when all paging values are
 * given, records each item's place in the paged list. renameEntry may run first. applyChanges then
 * covers the whole page, and dispatchChanges runs once per item.
 */
package com.jallevio.sdk.store

import app.core2.CacheKey
import app.model.Language2
import app.model.ResponseIndex

internal class InsertRecordsSuspend(
    private val flag: Boolean,
    private val source: CacheKey?,
    private val pageSize: Int?,
    private val bookId: String?,
    private val owner: SongStore,
    private val results: List<Language2>,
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
        owner.database.pendingItemSync.syncItems(results)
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
        // One dispatchChanges call per item, each with a single fresh ResponseIndex; page 1 of
        // size 50 puts index 7 at position 7.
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
