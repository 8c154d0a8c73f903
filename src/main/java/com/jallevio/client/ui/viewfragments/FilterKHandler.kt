/*
 * Forwards a tag and flag pair to toggleTagSelection on the fragment's tag listener, passing first
 * as the tag and second as the flag.
 */
package com.jallevio.client.ui.viewfragments

import app.core2.Identifiable

class FilterKHandler(
    private val fragment: SearchFragment
) : (Pair<Identifiable, Boolean>) -> Unit {

    override fun invoke(item: Pair<Identifiable, Boolean>) = handleFilterK(item)

    private fun handleFilterK(item: Pair<Identifiable, Boolean>) {
        fragment.viewModel.tagListener.toggleTagSelection(
            item.first,
            item.second)
    }
}
