package com.jallevio.sdk.store

import app.model.PlaylistEntryItem
import app.model.ResponseIndex
import java.util.Date
import java.util.UUID
import app.core2.PlaylistEntryType

internal class PagedItemsSaveLambda(
    private val clearExisting: Boolean,
    private val kind: PlaylistEntryType?,
    private val pageSize: Int?,
    private val prefix: String?,
    private val store: SongStore,
    private val pageRecords: List<PlaylistEntryItem>,
    private val pageNumber: Int?,
    private val append: Boolean,
) {
    suspend operator fun invoke(): Any {
        // This is checked before the empty-page return, so a call with no items can still run
        // renameEntry.
        if (clearExisting && kind != null && pageSize != null && prefix != null) {
            store.database.responseIndexDao
                .renameEntry(kind.name, pageSize, prefix)
        }
        // An empty page skips both the refresh and the index rows.
        if (pageRecords.isEmpty()) {
            return Unit
        }
        val left = store.database.playlistRoomDao
        val right = pageRecords
        left.refreshVariants(
            store.database.artistDao,
            store.database.catalogDao,
            store.database.copyrightDao,
            store.database.genreDao,
            store.database.imageDao,
            store.database.imageBankDao,
            store.database.songDao,
            store.database.imageListSource,
            store.database.variantDao,
            right
        )
        // If any paging value is null, the items stay refreshed but are given no ResponseIndex
        // rows.
        if (pageNumber == null || pageSize == null || kind == null || prefix == null) {
            return Unit
        }
        store.database.responseIndexDao
            .applyChanges(pageRecords, kind.name, pageSize, prefix)
        val resultCollection = ArrayList<Unit>(pageRecords.size)
        // Position is (pageNumber - 1) * pageSize + index; page 2 of size 10 puts its items at
        // positions 10 through 19.
        for ((index, record) in pageRecords.withIndex()) {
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

            // Each row's date is taken when its record is reached, so rows on one page may carry
            // slightly different times.
            store.database.responseIndexDao.dispatchChanges(i, record)
            resultCollection.add(Unit)
        }

        return Unit
    }
}
