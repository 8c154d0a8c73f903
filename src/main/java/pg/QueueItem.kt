/*
 * Covariant, so a QueueItem<VariantItem> fits where a QueueItem<Any> is expected.
 */
package pg

/** A row of the queue's version list. */
abstract class QueueItem<out T> {
    data class Variant<T>(val value: T) : QueueItem<T>()
}
