/*
 * Publishes search results once loading ends: the progress indicator is hidden on every call,
 * while the list is shown and refilled only when the mode and query allow it.
 */
package com.jallevio.client.ui.viewfragments

import android.view.View
import androidx.paging.PagingData
import app.core2.Identifiable
import app.ui.SearchMode
import com.jallevio.client.ui.listviewholders.apiobjects.ListModel

suspend fun submitSearchResults(
    fragment: SearchFragment,
    adapter: SearchFragment.SearchSectionAdapter,
    pagingData: PagingData<ListModel<Identifiable>>
) {
    fragment.binding?.resultsProgress?.visibility = View.GONE
    // A keyword search with an empty query shows no results
    if (
        fragment.viewModel.songListener.searchModeLive.value != SearchMode.KEYWORD ||
        (fragment.viewModel.songListener.queryLive.value?.length ?: 0) >= 1
    ) {
        // Reached in any mode other than KEYWORD, or in KEYWORD with a query of one or more
        // characters; a null query counts as length 0 and drops the data.
        fragment.binding?.resultsList?.visibility = View.VISIBLE
        // resetState runs before submitData, so the new paging data reaches the adapter only after
        // its state is reset.
        adapter.resetState()
        adapter.submitData(pagingData)
    }
}
