/*
 * A function object that, when invoked, finds the NavHostFragment by its id in the activity and
 * navigates up one destination.
 */
package com.jallevio.client.ui.viewfragments

import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.jallevio.client.R

internal class NavigateBack(private val activity: FragmentActivity):(Unit)->Unit{

    private fun navigateBack(unit: Unit){
        val f = activity.supportFragmentManager
            .findFragmentById(R.id.navHostFragment)

        // The cast throws if nothing, or a fragment of another type, sits at that id.
        NavHostFragment.findNavController(f as NavHostFragment)
            .navigateUp()
    }

    override fun invoke(p1: Unit) {
        navigateBack(p1)
    }

}
