/*
 * Suspending step that hides the progress indicator, then shows the results list and runs the
 * pending action on the section adapter, unless keyword mode is active with an empty or null
 * query.
 */
package com.jallevio.client.ui.viewfragments

import android.view.View
import paging.PendingSongAction
import ui.Playlist2

class SearchFragmentShowResultCoroutine(
    private val fragment: SearchFragment,
    private val section: SearchFragment.SearchSectionAdapter,
    private val item: PendingSongAction,
) {

    suspend fun run() {
        fragment.binding?.resultsProgress?.visibility = View.GONE
        when (fragment.viewModel.songListener.searchModeLive.value) {
            Playlist2.KEYWORD -> {
                val text = fragment.viewModel.songListener.queryLive.value
                // Returns early, so the progress indicator stays hidden but the list is not shown.
                if (text == null || text.length < 1) return
            }
            else -> Unit
        }
        fragment.binding?.resultsList?.visibility = View.VISIBLE
        section.performAction(item)
    }
}
