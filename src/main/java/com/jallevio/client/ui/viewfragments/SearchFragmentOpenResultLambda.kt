/*
 * Opens a selected search result by handing its menu action to the view model's navigator with the
 * fragment's activity and nav controller; nothing happens while the activity is null.
 */
package com.jallevio.client.ui.viewfragments

import androidx.navigation.fragment.findNavController
import app.common.MenuAction

class SearchFragmentOpenResultLambda(
    private val fragment: SearchFragment,
) : Function1<MenuAction, Unit> {

    fun onResultSelected(it: MenuAction) {
        fragment.activity?.let { activity ->
            fragment.viewModel.navigator.showInActivity(activity, it, fragment.findNavController())
        }
    }

    override fun invoke(p1: MenuAction) {
        onResultSelected(p1)
    }
}
