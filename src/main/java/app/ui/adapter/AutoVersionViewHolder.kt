/*
 * Inflates the variant header row and links its switch to Settings and to a caller's callback.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.Settings
import app.ui.binding.ListitemHeaderVariantVerticalBinding

/** The header of the song settings variant list: the automatic version selection switch. */
class AutoVersionViewHolder(private val binding: ListitemHeaderVariantVerticalBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(landscape: Boolean, onChanged: (Boolean) -> Unit) {
        // The switch starts from Settings' automatic-variant default on every bind, not from any
        // state kept in the holder.
        binding.automaticVersionToggle.automaticVariantSwitch.isChecked = Settings.INSTANCE.isAutomaticVariantSelectionDefault()
        // Each bind replaces the listener, so later user toggles report the new checked state to
        // onChanged.
        binding.automaticVersionToggle.automaticVariantSwitch.setOnCheckedChangeListener { _, checked -> onChanged(checked) }
    }

    companion object {
        /** [from] under the name the song screen calls it by. */
        fun create(parent: ViewGroup) = from(parent)
        /**
         * Inflated with attachToParent false because the RecyclerView attaches the row itself.
         */
        fun from(parent: ViewGroup) =
            AutoVersionViewHolder(ListitemHeaderVariantVerticalBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
