/*
 * A RecyclerView row for an empty request list, with an approved section and a pending section,
 * each made of a header and an empty-message view. bind sets each of the four parts visible or
 * hidden by whether its key appears in emptyViewStructure. It gives a part its text only when that
 * part is shown. Because every part is set one way or the other on each bind, a recycled row
 * carries no visibility over from its previous use.
 */
package app.venuelist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import app.ui.adapter.EmptyViewStructureKeys
import app.ui.binding.EmptyRequestItemBinding

class EmptyStateViewHolder(
    private val binding: EmptyRequestItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Inflates without attaching to the parent, because RecyclerView adds the row itself.
         */
        fun create(parent: ViewGroup): EmptyStateViewHolder {
            return EmptyStateViewHolder(
                binding = EmptyRequestItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    /**
     * An empty emptyViewStructure hides all four parts, and a key listed twice has the same effect
     * as listing it once.
     */
    fun bind(
        context: Context,
        txtApprovedTitle: String,
        txtApprovedEmptyView: String,
        txtPendingTitle: String,
        txtPendingEmptyView: String,
        emptyViewStructure: List<EmptyViewStructureKeys>
    ) {
        if (emptyViewStructure.contains(EmptyViewStructureKeys.HEADER_VENUE_REQUEST_APPROVED)) {
            binding.approvedHeaderText.isVisible = true
            binding.approvedHeaderText.text = txtApprovedTitle
        } else {
            binding.approvedHeaderText.isVisible = false
        }

        if (emptyViewStructure.contains(EmptyViewStructureKeys.EMPTY_VENUE_APPROVED_REQUESTS)) {
            // The visibility toggles the emptyApprovedView container, while the message goes to
            // emptyApprovedText.
            binding.emptyApprovedView.isVisible = true
            binding.emptyApprovedText.text = txtApprovedEmptyView
        } else {
            binding.emptyApprovedView.isVisible = false
        }

        if (emptyViewStructure.contains(EmptyViewStructureKeys.HEADER_VENUE_REQUEST_PENDING)) {
            binding.pendingHeaderText.isVisible = true
            binding.pendingHeaderText.text = txtPendingTitle
        } else {
            binding.pendingHeaderText.isVisible = false
        }

        if (emptyViewStructure.contains(EmptyViewStructureKeys.EMPTY_VENUE_PENDING_REQUESTS)) {
            // Like the approved section, the pending section shows the emptyPendingView container
            // and puts the message in emptyPendingText.
            binding.emptyPendingView.isVisible = true
            binding.emptyPendingText.text = txtPendingEmptyView
        } else {
            binding.emptyPendingView.isVisible = false
        }
    }
}
