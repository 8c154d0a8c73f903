/*
 * A RecyclerView row holder for a search footer: create inflates the row without attaching it to
 * the parent, bind stores the footer type, target and callback and sets the title, and a tap
 * anywhere on the root view hands the stored footer type to that callback.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SearchFooterItemBinding

class FooterViewHolder(
    private val binding: SearchFooterItemBinding
): RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    private var footerType: FooterType? = null
    private var footerTarget: String? = null
    private var clickListener: ((FooterType) -> Unit)? = null

    companion object {
        fun create(parent: ViewGroup): FooterViewHolder {
            val binding = SearchFooterItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return FooterViewHolder(
                binding
            )
        }
    }

    fun bind(context: Context, footerType: FooterType, title: String, footerTarget: String?, clickListener: ((FooterType) -> Unit)?) {

        this.footerType = footerType
        this.footerTarget = footerTarget
        this.clickListener = clickListener

        binding.title.text = title

        binding.rootView_.setOnClickListener(this)
    }

    /**
     * Does nothing until bind has set a footer type, or when the callback passed to bind was null.
     */
    override fun onClick(v: View) {
        footerType?.let {
            clickListener?.invoke(it)
        }
    }
}
