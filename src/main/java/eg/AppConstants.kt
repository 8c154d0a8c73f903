package eg

import app.common.Constants

/** The app's constants, by the name the other onboarding version (RegisterOrLoginFragment) uses. */
typealias AppConstants = Constants
