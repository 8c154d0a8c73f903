package app.common

import android.view.ViewGroup
import p6.LoadState
import p6.LoadStateAdapter

class RetryLoadStateAdapter(private val retry: () -> Unit) : LoadStateAdapter<LoadStateViewHolder>() {

    private var retryEnabled = false

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        holder.bind2(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder {
        return LoadStateViewHolder(parent, retry, retryEnabled)
    }

    /**
     * Read only when a view holder is created, so only holders made afterwards see the change.
     */
    fun setRetryEnabled(enabled: Boolean) {
        this.retryEnabled = enabled
    }
}
