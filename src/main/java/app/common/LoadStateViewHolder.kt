/*
 * Row holder for a paging load-state footer: it shows a progress bar while loading, and on error a
 * retry button and error text, with the button calling the given retry callback.
 */
package app.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RetryErrorBinding
import com.jallevio.client.R

class LoadStateViewHolder(parent: ViewGroup, private val retry: () -> Unit, private var hideWhenLoading: Boolean) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
        .inflate(R.layout.listitem_load_state, parent, false)) {

    private val binding = RetryErrorBinding.bind(itemView)

    fun bind2(loadState: LoadState) {

        // With hideWhenLoading set, a Loading state leaves the views exactly as the previous bind
        // left them.
        if (hideWhenLoading && loadState is LoadState.Loading) {
            return
        }

        binding.btRetry.setOnClickListener {
            retry()
        }
        binding.progressBar.isVisible = loadState is LoadState.Loading
        val error = loadState is LoadState.Error
        binding.btRetry.isVisible = error
        binding.txtError.isVisible = error
    }
}
