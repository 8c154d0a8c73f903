/*
 * Suspending step that hands one fixed pending song action, given at construction, to the search
 * section adapter.
 */
package com.jallevio.client.ui.viewfragments

import paging.PendingSongAction

class SearchFragmentSelectItemCoroutine(
    private val section: SearchFragment.SearchSectionAdapter,
    private val item: PendingSongAction,
) {

    suspend fun run() {
        section.performAction(item)
    }
}
