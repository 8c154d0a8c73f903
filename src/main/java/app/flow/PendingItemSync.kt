package app.flow

/**
 * Removes the items whose fetched size is -1.
 */
abstract class PendingItemSync {

    /**
     * Fetches a size for each of the given items, in the same order.
     * A size of -1 marks the item for deletion.
     */
    abstract suspend fun fetchSizes(items: List<Any>): List<Number>

    /**
     * Deletes the given items.
     */
    abstract suspend fun deleteItems(items: List<Any>)

    /**
     * Sizes are matched to items by position, so fetchSizes must return at least one size per
     * item.
     */
    open suspend fun syncItems(items: List<Any>) {
        // 1. Fetch sizes
        val sizes = fetchSizes(items)

        // 2. Identify deleted items (size == -1)
        val toDelete = items.withIndex()
            .filter { sizes[it.index].toLong() == -1L }
            .map { it.value }

        // No delete call is made when nothing is marked.
        if (toDelete.isEmpty()) return

        // 3. Delete those items
        deleteItems(toDelete)
    }
}
