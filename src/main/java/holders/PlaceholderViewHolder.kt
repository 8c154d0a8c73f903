/*
 * Supplies a list row that binds nothing, for adapters to use with items they skip.
 */
package holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NoViewItemBinding

/** An empty row for items a list does not show. */
class PlaceholderViewHolder(binding: NoViewItemBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /**
         * Inflates without attaching, because RecyclerView adds the row to the parent itself.
         */
        fun create(parent: ViewGroup) = PlaceholderViewHolder(NoViewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
