/*
 * Passes a chosen menu action to the view model's navigator, along with the fragment's activity
 * and nav controller; the call is skipped while the fragment's activity is null.
 */
package com.jallevio.client.ui.viewfragments

import androidx.navigation.fragment.findNavController
import app.common.MenuAction

class SearchFragmentNavigateLambda(
    private val fragment: SearchFragment,
) : Function1<MenuAction, Unit> {

    fun onItemSelected(it: MenuAction) {
        fragment.activity?.let { activity ->
            fragment.viewModel.navigator.showInActivity(activity, it, fragment.findNavController())
        }
    }

    override fun invoke(p1: MenuAction) {
        onItemSelected(p1)
    }
}
