package app.flow

/**
 * Inserts the items, then updates those that were stored already (their insert returns -1).
 */
abstract class PendingItemSync {

    /**
     * Inserts the given items, skipping those already stored, and returns each one's row id, in
     * the same order: -1 for an item that was already stored.
     */
    abstract suspend fun insertOrIgnore(items: List<Any>): List<Number>

    /**
     * Updates the given stored items.
     */
    abstract suspend fun updateItems(items: List<Any>)

    /**
     * Row ids are matched to items by position, so insertOrIgnore must return at least one per
     * item.
     */
    open suspend fun syncItems(items: List<Any>) {
        // 1. Insert the new items
        val rowIds = insertOrIgnore(items)

        // 2. Identify the items stored already (row id == -1)
        val stored = items.withIndex()
            .filter { rowIds[it.index].toLong() == -1L }
            .map { it.value }

        // No update call is made when none was stored.
        if (stored.isEmpty()) return

        // 3. Update those items
        updateItems(stored)
    }
}
