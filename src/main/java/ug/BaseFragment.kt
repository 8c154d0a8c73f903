package ug

import app.common.OptionsMenuFragment

/** The app's base fragment, by the name the other onboarding version (RegisterOrLoginFragment) extends. */
typealias BaseFragment = OptionsMenuFragment
