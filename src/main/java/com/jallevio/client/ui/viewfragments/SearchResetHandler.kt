/*
 * Resets the search screen on invoke by expanding the app bar and clearing the view model's
 * results; the list entry argument is ignored.
 */
package com.jallevio.client.ui.viewfragments

import app.ui.list.ListEntry

class SearchResetHandler(
    private val fragment: SearchFragment
) : (ListEntry) -> Unit {

    override fun invoke(item: ListEntry) = handleScrollReset(item)

    private fun handleScrollReset(item: ListEntry) {
        // With a null binding the expand is skipped, but the results are still cleared.
        fragment.binding?.appBar?.setExpanded(true)
        fragment.viewModel.clearResults()
    }
}
