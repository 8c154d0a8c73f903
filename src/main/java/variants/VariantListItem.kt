/*
 * Covariant in T, so Data<Variant> counts as a VariantListItem<Variant>.
 */
package variants

/** A row of the versions dialog's list. */
abstract class VariantListItem<out T> {
    data class Data<T>(val value: T) : VariantListItem<T>()
}
