/*
 * Supplies the versions dialog's list diff, which compares rows only by equals.
 */
package com.jallevio.client.ui.views.dialogs

import androidx.recyclerview.widget.DiffUtil
import variants.Variant
import variants.VariantListItem

/** Rows of the versions dialog's list are the same when they are equal. */
internal class VariantDiffCallback : DiffUtil.ItemCallback<VariantListItem<Variant>>() {
    /**
     * Using equality for both checks makes any changed field turn a row into a different item,
     * which is removed and inserted again.
     */
    override fun areItemsTheSame(oldItem: VariantListItem<Variant>, newItem: VariantListItem<Variant>) = oldItem == newItem

    override fun areContentsTheSame(oldItem: VariantListItem<Variant>, newItem: VariantListItem<Variant>) = oldItem == newItem
}
