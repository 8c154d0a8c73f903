package app.venuelist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.HeaderType
import app.ui.binding.HeaderItemBinding

/** Section title row of a list. */
class HeaderViewHolder(private val binding: HeaderItemBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup) = HeaderViewHolder(HeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    fun bind(context: Context, title: String, headerType: HeaderType) {
        binding.headerText.text = title
    }
}
