/*
 * Entry-set base whose contains and remove are final and route to matchesEntry and removeEntry, so
 * subclasses define membership and removal only through those two methods.
 */
package collections.entries

abstract class EntrySetBase : AbstractMutableSet<Map.Entry<*, *>>() {
    abstract fun matchesEntry(entry: Map.Entry<*, *>): Boolean
    abstract fun removeEntry(entry: Map.Entry<*, *>): Boolean

    final override fun contains(element: Map.Entry<*, *>): Boolean =
        containsEntry(element)

    fun containsEntry(element: Map.Entry<*, *>): Boolean =
        matchesEntry(element)

    final override fun remove(element: Map.Entry<*, *>): Boolean =
        removeEntry(element)
}
