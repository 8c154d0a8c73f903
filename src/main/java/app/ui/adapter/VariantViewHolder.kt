/*
 * Fills the variant row in one of two ways: from a full BrivaVio with its labels and chosen mark,
 * or from an id and title with every label hidden. Both overloads set a click listener on the
 * whole row, replacing any listener left by an earlier bind.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.model.BrivaVio
import app.ui.binding.VariantVerticalItemBinding
import com.jallevio.client.R

/** A variant row of the song settings list: catalog, labels and the chosen mark. */
class VariantViewHolder(private val binding: VariantVerticalItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /** The rating callback is kept for the row's rating control; a tap on the row changes the variant. */
    fun bind(context: Context, variant: BrivaVio, selected: Boolean, landscape: Boolean, onClick: () -> Unit, onRate: (Int) -> Unit) {
        binding.txtCatalog.text = variant.catalog.name
        binding.txtChosenVersion.visibility = if (selected) View.VISIBLE else View.GONE
        // The duet, explicit, premium and vocals labels each show only when the variant's matching
        // flag is true.
        binding.txtDuet.visibility = if (variant.isDuet) View.VISIBLE else View.GONE
        binding.txtExplicit.visibility = if (variant.isExplicit) View.VISIBLE else View.GONE
        binding.txtPlus.visibility = if (variant.isPremium) View.VISIBLE else View.GONE
        binding.txtVocals.visibility = if (variant.hasVocals) View.VISIBLE else View.GONE
        // The arrow points down the vertical list only.
        binding.icSongsArrow.visibility = if (landscape) View.GONE else View.VISIBLE
        binding.txtCatalog.setTextColor(ContextCompat.getColor(context, if (selected) R.color.grey70 else R.color.grey60))
        // onClick takes no arguments, so the caller's lambda must capture the variant it concerns.
        binding.root.setOnClickListener { onClick() }
    }

    /** A row that knows its variant by id and title only: the title is its text, without labels. */
    fun bind(context: Context, id: Int, title: String, onClick: () -> Unit, onDragUpdate: (Int) -> Unit) {
        binding.txtCatalog.text = title
        // Every label is hidden explicitly because a recycled row may still show labels from a
        // variant bound earlier.
        listOf(binding.txtChosenVersion, binding.txtDuet, binding.txtExplicit, binding.txtPlus, binding.txtVocals).forEach { it.visibility = View.GONE }
        binding.root.setOnClickListener { onClick() }
    }

    companion object {
        /** [from] under the name the song screen calls it by. */
        fun create(parent: ViewGroup) = from(parent)
        /**
         * Inflated with attachToParent false because the RecyclerView attaches the row itself.
         */
        fun from(parent: ViewGroup) =
            VariantViewHolder(VariantVerticalItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
