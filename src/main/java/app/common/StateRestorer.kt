/*
 * Restores a RecyclerView's saved layout-manager state after the adapter reports its first
 * inserted range, then calls back. A null state or a null list skips all of this.
 */
package app.common

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [state] back into [list]'s layout manager once [adapter] first gets items, then calls
 * [onRestored]; with no state the adapter is returned as it is.
 */
fun <A : RecyclerView.Adapter<*>> attachStateRestorer(adapter: A, list: RecyclerView?, state: Parcelable?, onRestored: () -> Unit): A {
    if (state == null || list == null) return adapter
    adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            // Unregistering first makes the restore run only once. A range insertion triggers it,
            // but a full data-set change does not.
            adapter.unregisterAdapterDataObserver(this)
            list.layoutManager?.onRestoreInstanceState(state)
            onRestored()
        }
    })
    return adapter
}
