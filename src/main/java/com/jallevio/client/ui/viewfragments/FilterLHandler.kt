/*
 * Splits each incoming pair and calls the tag listener's toggleTagSelection with the identifiable
 * first and the boolean second, unchanged.
 */
package com.jallevio.client.ui.viewfragments

import app.core2.Identifiable

class FilterLHandler(
    private val fragment: SearchFragment
) : (Pair<Identifiable, Boolean>) -> Unit {

    override fun invoke(item: Pair<Identifiable, Boolean>) = handleFilterL(item)

    private fun handleFilterL(item: Pair<Identifiable, Boolean>) {
        fragment.viewModel.tagListener.toggleTagSelection(
            item.first,
            item.second)
    }
}
