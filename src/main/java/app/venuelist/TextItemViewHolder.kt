/*
 * A clickable RecyclerView row that shows a ListEntry's label, with an optional text color and a
 * trailing arrow, and passes the entry to a callback when tapped. bind stores the entry and the
 * callback in fields that onClick reads later. onClick forwards the entry only when both the entry
 * and the callback are non-null.
 */
package app.venuelist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.FooterVerticalBinding
import app.ui.adapter.ListEntry

class TextItemViewHolder(
    private val binding: FooterVerticalBinding
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    companion object {
        fun create(parent: ViewGroup): TextItemViewHolder {
            return TextItemViewHolder(
                binding = FooterVerticalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    private var onItemClick: ((ListEntry) -> Unit)? = null
    private var item: ListEntry? = null

    fun bind(
        context: Context,
        item: ListEntry?,
        onItemClick: ((ListEntry) -> Unit)?,
        textColorId: Int? = null,
        showArrow: Boolean = true
    ) {
        this.item = item
        this.onItemClick = onItemClick
        // A null textColorId leaves the text color as it already is, including any color set by an
        // earlier bind of this holder.
        textColorId?.let { binding.btTitle.setTextColor(ContextCompat.getColor(context, textColorId)) }
        // This line only ever hides the arrow. A showArrow of true leaves the arrow's current
        // visibility unchanged.
        if (!showArrow) binding.icSongsArrow.isVisible = false
        binding.btTitle.text = item?.label
        binding.root.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // A null entry or a null callback makes the tap do nothing.
        item?.let { onItemClick?.invoke(it) }
    }
}
