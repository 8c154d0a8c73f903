/*
 * Feeds the recent-search adapter: a non-empty result gets a clear-history footer appended and
 * empty mode turned off, while an empty result hides the recent-search title and turns empty mode
 * on.
 */
package com.jallevio.client.ui.viewfragments

import android.view.View
import app.ui.adapter.FooterType as FooterAction
import app.ui.adapter.ListItem

class SearchFragmentHistoryListHandler(
    private val adapter: SearchFragment.RecentSearchAdapter,
    private val fragment: SearchFragment,
) : Function1<List<ListItem>, Unit> {

    override fun invoke(result: List<ListItem>) {
        // Builds a new list so the footer is appended without changing the caller's list.
        val list = arrayListOf<ListItem>().apply { addAll(result) }
        if (list.isNotEmpty()) {
            list.add(ListItem.FooterItem(FooterAction.SEARCH_CLEAR_HISTORY))
            adapter.setEmptyMode(false)
        } else {
            fragment.binding?.recentSearchTitle?.visibility = View.GONE
            adapter.setEmptyMode(true)
        }
        adapter.setItems(list)
    }
}
