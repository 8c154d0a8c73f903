/*
 * Re-exports the adapter's VariantViewHolder under this package.
 */
package pg

typealias VariantViewHolder = app.ui.adapter.VariantViewHolder
