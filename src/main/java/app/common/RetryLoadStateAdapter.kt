package app.common

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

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

    /** Whether retry is offered, by the name the search results' empty-state handler sets. */
    var value: Boolean
        get() = retryEnabled
        set(enabled) = setRetryEnabled(enabled)

    /** An empty list offers no retry footer. */
    fun notifyEmpty(empty: Boolean) = setRetryEnabled(!empty)
    fun setEmptyMode(empty: Boolean) = notifyEmpty(empty)
}
