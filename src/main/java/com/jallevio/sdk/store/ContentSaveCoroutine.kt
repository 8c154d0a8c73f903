/*
 * Saves one page of users: an optional reset by content type name, image loading for the users,
 * and then one ResponseIndex per user. Each stage after the reset needs a non-empty list, and
 * indexing also needs every page argument.
 */
package com.jallevio.sdk.store

import app.core2.ContentType
import app.model.ResponseIndex
import app.model.AppUser
import java.util.Date
import java.util.UUID

suspend fun SongStore.saveContent(reset: Boolean, contentType: ContentType?, pageSize: Int?, key: String?, items: List<AppUser>, page: Int?, flag: Boolean) {
    if (reset && contentType != null && pageSize != null && key != null) {
        database.recordSyncer.renameEntry(contentType.name, pageSize, key)
    }
    // If the list is empty, a reset that was requested still takes effect, and nothing else is
    // written.
    if (items.isEmpty()) return
    database.imageListSource.loadImages(database.imageDao, items)
    // If any of these is null, the images stay loaded but no index rows are written.
    if (page == null || pageSize == null || contentType == null || key == null) return
    database.recordSyncer.applyChanges(items, contentType.name, pageSize, key)
    // Index is the item's absolute position across all pages.
    items.forEachIndexed { i, item ->
        database.recordSyncer.dispatchChanges(
            listOf(ResponseIndex(UUID.randomUUID().toString(), (page - 1) * pageSize + i, contentType.name, Date(), pageSize, page, flag, key)),
            item
        )
    }
}
