/*
 * A clickable RecyclerView header row that shows a title and hands its SongRequestStatus to a
 * callback when tapped. bind stores the item and the callback in fields and registers the holder
 * itself as the root's click listener. onClick forwards the stored item only when both the item
 * and the callback are non-null.
 */
package app.venuelist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.adapter.SongRequestStatus
import app.ui.binding.PlaylistHeaderItemBinding

class OptionViewHolder(
    private val binding: PlaylistHeaderItemBinding
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    companion object {
        fun create(parent: ViewGroup): OptionViewHolder {
            return OptionViewHolder(
                binding = PlaylistHeaderItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    private var onItemClick: ((SongRequestStatus) -> Unit)? = null
    private var item: SongRequestStatus? = null

    fun bind(
        context: Context,
        title: String,
        item: SongRequestStatus?,
        onItemClick: ((SongRequestStatus?) -> Unit)?
    ) {
        this.item = item
        // A callback that accepts a nullable status can be stored where one taking a non-null
        // status is expected, because function parameters are contravariant in Kotlin.
        this.onItemClick = onItemClick
        binding.titleText.text = title
        binding.root.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // A null item or a null callback makes the tap do nothing.
        item?.let { onItemClick?.invoke(it) }
    }
}
