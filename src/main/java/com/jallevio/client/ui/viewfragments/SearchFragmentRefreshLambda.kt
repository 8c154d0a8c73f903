/*
 * Callback that makes the given search section adapter refresh whenever invoked.
 */
package com.jallevio.client.ui.viewfragments

class SearchFragmentRefreshLambda(
    private val section: SearchFragment.SearchSectionAdapter,
) : Function0<Unit> {

    override fun invoke() {
        section.refresh()
    }
}
