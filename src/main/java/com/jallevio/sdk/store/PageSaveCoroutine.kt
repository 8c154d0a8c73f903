/*
 * Saves one page of songs: an optional reset by sort type name, an insert-or-update through the
 * playlist repository, and then one ResponseIndex per song. The reset and indexing stages each
 * require their own non-null arguments, and only the save needs no page data.
 */
package com.jallevio.sdk.store

import app.core2.SongSortType
import app.model.ResponseIndex
import app.model.Song2
import java.util.Date
import java.util.UUID

suspend fun SongStore.savePage(reset: Boolean, sortType: SongSortType?, pageSize: Int?, key: String?, items: List<Song2>, position: Int?, page: Int?, flag: Boolean) {
    if (reset && sortType != null && pageSize != null && key != null) {
        database.recordSyncer.renameEntry(sortType.name, pageSize, key)
    }
    if (items.isEmpty()) return
    // position goes only to this save call; the index rows use page and pageSize instead.
    database.playlistRepository.insertOrUpdate(
        database.favoriteListRepository, database.catalogDao, database.entityDao,
        database.genreSyncer, database.imageDao, database.genreRepository,
        database.variantListLoader, items, position
    )
    // Page 1 with pageSize 25 indexes songs 0 to 24, and page 2 indexes songs from 25.
    if (page == null || pageSize == null || sortType == null || key == null) return
    database.recordSyncer.applyChanges(items, sortType.name, pageSize, key)
    // Index is the item's absolute position across all pages.
    items.forEachIndexed { i, item ->
        database.recordSyncer.dispatchChanges(
            listOf(ResponseIndex(UUID.randomUUID().toString(), (page - 1) * pageSize + i, sortType.name, Date(), pageSize, page, flag, key)),
            item
        )
    }
}
