/*
 * A DiffUtil callback for ListItem rows in paged lists.
 */
package app.brivavio

import androidx.recyclerview.widget.DiffUtil
import app.ui.adapter.ListItem

/** Rows are the same when their items' ids match; headers when they are equal. */
class VariantDiffCallback : DiffUtil.ItemCallback<ListItem>() {
    /**
     * If the old row has an item, a new row without one never matches; if the old row has none,
     * plain equality decides.
     */
    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem) =
        oldItem.asItem()?.idText?.let { it == newItem.asItem()?.idText } ?: (oldItem == newItem)

    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem) = oldItem == newItem
}
