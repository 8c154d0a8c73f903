package ug

/** The app's base screen: its loading dialog and menus. */
typealias BaseFragment = app.common.OptionsMenuFragment
