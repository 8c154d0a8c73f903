/*
 * Base for the variant store: subclasses supply the cache queries, and this class records each
 * list request before building its query. Both getters stamp a request with the current time under
 * the type VARIANT_DEFAULT and record it through recordFetch. They then pass the same type, time
 * and list id to the builder. Storing writes each variant's catalog before the variants
 * themselves.
 */
package app.model

import app.core2.DataRepository
import app.flow.PendingItemSync
import androidx.paging.PagingSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

abstract class VariantListLoader : PendingItemSync() {

    abstract fun recordFetch(type: String, limit: Int, requestedAt: Long, query: String)

    abstract fun queryVariantsCache(type: String, limit: Int, offset: Int, query: String): ResponseIndex

    abstract fun buildVariantsFlow(
        songId: Int, type: String, limit: Int, requestedAt: Long, query: String
    ): PagingSource<Int, VariantWithRelations>

    abstract fun buildVariantsObservable(
        songId: Int, type: String, limit: Int, requestedAt: Long, query: String
    ): Flow<List<VariantWithRelations>>

    // Stores the catalogs of the variants first, then the variants themselves
    open suspend fun syncVariants(venueRoute: CatalogDaoBase, variants: List<BrivaVio>) {
        // Reads each variant's lateinit catalog, so every variant must have it set, as fromVariant
        // does, or this line throws.
        val catalogs = variants.map(BrivaVio::catalog)
        venueRoute.syncItems(catalogs)
        syncItems(variants)
    }

    fun getVariantsFlow(songId: Int, limit: Int, listId: String): PagingSource<Int, VariantWithRelations> {
        val type = "VARIANT_DEFAULT"
        // One timestamp feeds both recordFetch and the paging source, so the two calls refer to
        // the same request.
        val requestedAt = DataRepository.currentTimeMillis()
        recordFetch(type, limit, requestedAt, listId)
        return buildVariantsFlow(songId, type, limit, requestedAt, listId)
    }

    @Suppress("unused")
    fun getVariantsObservable(songId: Int, limit: Int, listId: String): Flow<List<BrivaVio>> {
        val type = "VARIANT_DEFAULT"
        val requestedAt = DataRepository.currentTimeMillis()
        recordFetch(type, limit, requestedAt, listId)
        // Each emitted list of rows is turned into BrivaVio objects through
        // VariantWithRelations.build.
        return buildVariantsObservable(songId, type, limit, requestedAt, listId).map { rows -> rows.map(VariantWithRelations::build) }
    }
}
