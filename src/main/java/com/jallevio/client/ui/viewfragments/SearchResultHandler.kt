/*
 * Shows a chosen menu action through the discovery view model's navigator.
 */
package com.jallevio.client.ui.viewfragments

import androidx.fragment.app.s_2
import androidx.navigation.fragment.findNavController
import app.common.MenuAction

internal class SearchResultHandler(
    private val activity: s_2?,
    private val fragment: DiscoveryFragment,
) : (MenuAction) -> Unit {
    override fun invoke(it: MenuAction) {
        discoveryViewModel(fragment)
            .getNavigator()
            .showInActivity(activity, it, fragment.findNavController())
    }
}
