package o6

import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

/** navigation-ui's NavigationUI under its shrunk name. */
object n_2 {
    fun a(toolbar: Toolbar, navController: NavController, configuration: AppBarConfiguration) =
        NavigationUI.setupWithNavController(toolbar, navController, configuration)
}
