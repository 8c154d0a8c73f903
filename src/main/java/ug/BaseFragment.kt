package ug

import app.common.OptionsMenuFragment

/** The app's base fragment (loading, menus), by the name the premium ad, the queue's version choice and the other onboarding version extend. */
typealias BaseFragment = OptionsMenuFragment
