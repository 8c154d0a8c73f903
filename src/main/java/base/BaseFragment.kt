package base

import app.common.OptionsMenuFragment

/** The app's base fragment, by the name the other onboarding version (RegisterFullNameFragment) extends. */
typealias BaseFragment = OptionsMenuFragment
