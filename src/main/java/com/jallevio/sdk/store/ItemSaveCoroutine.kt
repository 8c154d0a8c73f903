/*
 * Saves one page of items: an optional reset by item type name, an optional country filter, a
 * variant sync, and then one ResponseIndex per kept item. Indexing runs only when page, pageSize,
 * itemType and key are all present.
 */
package com.jallevio.sdk.store

import app.core2.ItemType
import app.flow.filterPlaylistsByCountry
import app.model.ResponseIndex
import app.model.BrivaVio
import java.util.Date
import java.util.UUID

suspend fun SongStore.saveItems(reset: Boolean, itemType: ItemType?, pageSize: Int?, key: String?, items: List<BrivaVio>, country: String?, page: Int?, flag: Boolean) {
    if (reset && itemType != null && pageSize != null && key != null) {
        database.recordSyncer.renameEntry(itemType.name, pageSize, key)
    }
    if (items.isEmpty()) return
    // The emptiness check runs before filtering, so a filter that removes every item still reaches
    // the sync with an empty list.
    val filtered = if (country != null) items.filterPlaylistsByCountry(country) else items
    database.variantListLoader.syncVariants(database.catalogDao, filtered)
    if (page == null || pageSize == null || itemType == null || key == null) return
    database.recordSyncer.applyChanges(filtered, itemType.name, pageSize, key)
    // Index is the item's absolute position across all pages.
    filtered.forEachIndexed { i, item ->
        database.recordSyncer.dispatchChanges(
            listOf(ResponseIndex(UUID.randomUUID().toString(), (page - 1) * pageSize + i, itemType.name, Date(), pageSize, page, flag, key)),
            item
        )
    }
}
