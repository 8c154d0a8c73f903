/*
 * Inflates the header row, and each bind sets the title and records the section status so it can
 * be read back from the holder.
 */
package app.venuelist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.adapter.SongRequestStatus
import app.ui.binding.HeaderItemBinding

/** A list's section title row; the status tells which section it heads. */
class HeaderViewHolder(
    private val binding: HeaderItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): HeaderViewHolder {
            return HeaderViewHolder(
                binding = HeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    /**
     * Null until the first bind; the private setter leaves bind as its only writer.
     */
    var status: SongRequestStatus? = null
        private set

    fun bind(context: Context, title: String, status: SongRequestStatus) {
        this.status = status
        binding.headerText.text = title
    }
}
