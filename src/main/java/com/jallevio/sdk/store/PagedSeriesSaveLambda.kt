package com.jallevio.sdk.store

import app.model.PlayHistoryEntry
import app.model.ResponseIndex
import java.util.Date
import java.util.UUID
import app.core2.SongHistoryType

internal class PagedSeriesSaveLambda(
    private val clearExisting: Boolean,
    private val kind: SongHistoryType?,
    private val pageSize: Int?,
    private val prefix: String?,
    private val store: SongStore,
    private val records: List<PlayHistoryEntry>,
    private val pageNumber: Int?,
    private val append: Boolean,
) {
    suspend operator fun invoke(): Any {
        // This runs even when the page is empty, provided kind, pageSize and prefix are non-null.
        if (clearExisting && kind != null && pageSize != null && prefix != null) {
            store.database.responseIndexDao
                .renameEntry(kind.name, pageSize, prefix)
        }
        if (records.isEmpty()) {
            return Unit
        }
        // Songs are inserted before the history entries that hold them are passed on.
        store.database.songDao.insertAll(
            store.database.artistDao,
            store.database.catalogDao,
            store.database.copyrightDao,
            store.database.genreDao,
            store.database.imageDao,
            store.database.imageBankDao,
            store.database.variantDao,
            records.map { it.song }
        )
        store.database.songDao.applyInTransaction(records)
        // Missing paging data ends the call after the entries are saved, with no index rows
        // written.
        if (pageNumber == null || pageSize == null || kind == null || prefix == null) {
            return Unit
        }
        store.database.responseIndexDao
            .applyChanges(records, kind.name, pageSize, prefix)
        val resultCollection = ArrayList<Unit>(records.size)
        // For page 1 with pageSize 25, positions run 0 to 24; page 4 starts at 75.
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

            // Each call passes a one-element list with a new random id, and the page's append flag
            // becomes hasNextPage.
            store.database.responseIndexDao.dispatchChanges(i, record)
            resultCollection.add(Unit)
        }

        return Unit
    }
}
