/*
 * Lets the variants package refer to the adapter's VariantViewHolder by its short name.
 */
package variants

typealias VariantViewHolder = app.ui.adapter.VariantViewHolder
