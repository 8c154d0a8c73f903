/*
 * a_2.a returns the NavController hosting the given fragment, through
 * NavHostFragment.findNavController.
 */
package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

/** NavHostFragment's static lookup under its shrunk name. */
object a_2 {
    fun a(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
