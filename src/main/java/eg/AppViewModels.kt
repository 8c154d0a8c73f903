package eg

import com.jallevio.client.AppInitializer

/** The app's shared objects, by the name the other onboarding version (RegisterOrLoginFragment) uses. */
typealias AppViewModels = AppInitializer
