package d4

import androidx.navigation.ui.NavigationUI

/** Navigation-ui's toolbar setup, by the name the other onboarding version (RegisterOrLoginFragment) uses. */
typealias ToolbarNavigation = NavigationUI
