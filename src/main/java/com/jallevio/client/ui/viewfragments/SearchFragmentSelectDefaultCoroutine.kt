/*
 * Suspending step that asks the search section adapter to perform the default pending song action.
 */
package com.jallevio.client.ui.viewfragments

import paging.PendingSongAction

class SearchFragmentSelectDefaultCoroutine(
    private val section: SearchFragment.SearchSectionAdapter,
) {

    suspend fun run() {
        section.performAction(PendingSongAction.default())
    }
}
