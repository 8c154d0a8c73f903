/*
 * A clickable RecyclerView row that shows a ListEntry's label and passes the entry to a callback
 * when tapped. bind stores the entry and the callback in fields, so a recycled holder always
 * reports the entry bound most recently. A null entry leaves the title without text and makes taps
 * do nothing.
 */
package app.venuelist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.FooterHorizontalBinding
import app.ui.adapter.ListEntry

class SelectableItemViewHolder(
    private val binding: FooterHorizontalBinding
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    companion object {
        fun create(parent: ViewGroup): SelectableItemViewHolder {
            return SelectableItemViewHolder(
                binding = FooterHorizontalBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    private var onItemClick: ((ListEntry) -> Unit)? = null
    private var item: ListEntry? = null

    fun bind(
        context: Context,
        item: ListEntry?,
        onItemClick: ((ListEntry) -> Unit)?
    ) {
        this.item = item
        this.onItemClick = onItemClick
        binding.txtTitle.text = item?.label
        // Registers the holder itself as the listener, so onClick reads whatever item and callback
        // the last bind stored.
        binding.root.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // The callback runs only when both the stored entry and the callback are non-null.
        item?.let { onItemClick?.invoke(it) }
    }
}
