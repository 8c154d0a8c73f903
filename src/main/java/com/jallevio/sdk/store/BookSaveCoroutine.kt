/*
 * Saves one page of queue requests in three steps: an optional reset through renameEntry, storing
 * the items through the session DAO, and then writing one ResponseIndex per item under the source
 * name, page size and key. Reset needs reset true plus source, pageSize and key. Storage needs
 * only a non-empty list. Indexing also needs page.
 */
package com.jallevio.sdk.store

import app.core2.QueueRequestSource
import app.model.QueueRequest
import app.model.ResponseIndex
import java.util.Date
import java.util.UUID

suspend fun SongStore.saveBook(reset: Boolean, source: QueueRequestSource?, pageSize: Int?, key: String?, items: List<QueueRequest>, page: Int?, flag: Boolean) {
    if (reset && source != null && pageSize != null && key != null) {
        database.recordSyncer.renameEntry(source.name, pageSize, key)
    }
    // An empty list skips storage and indexing, but a requested reset has already run by this
    // point.
    if (items.isEmpty()) return
    database.sessionDao.loadQueue(
        database.favoriteListRepository, database.genreSyncer, database.imageDao,
        database.genreRepository, database.openingHoursDao, database.songSyncer,
        database.imageListSource, database.syllableCollector, items
    )
    // The page number is 1-based. For example, page 3 with pageSize 20 gives the first item index
    // 40.
    if (page == null || pageSize == null || source == null || key == null) return
    database.recordSyncer.applyChanges(items, source.name, pageSize, key)
    // Index is the item's absolute position across all pages.
    items.forEachIndexed { i, item ->
        database.recordSyncer.dispatchChanges(
            listOf(ResponseIndex(UUID.randomUUID().toString(), (page - 1) * pageSize + i, source.name, Date(), pageSize, page, flag, key)),
            item
        )
    }
}
