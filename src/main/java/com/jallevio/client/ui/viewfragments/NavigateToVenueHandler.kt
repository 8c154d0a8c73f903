/*
 * Handles a MenuAction by passing it to the navigator of DiscoveryFragment's view model, together
 * with the activity and a value obtained from the fragment.
 */
package com.jallevio.client.ui.viewfragments

import androidx.fragment.app.s_2
import androidx.navigation.fragment.a_2
import app.common.MenuAction

class NavigateToVenueHandler(private val activity: s_2, private val fragment: DiscoveryFragment) :
    (MenuAction) -> Unit {

    fun navigateToVenue(menuAction: MenuAction) {
        DiscoveryFragment.getViewModel(fragment).navigator.showInActivity(activity, menuAction, a_2.a(fragment))
    }

    override fun invoke(p1: MenuAction) {
        navigateToVenue(p1)
    }

}
