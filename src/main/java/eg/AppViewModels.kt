package eg

/** The app's shared state (the signed-in user, billing), by the name the premium ad reaches it. */
typealias AppViewModels = com.jallevio.client.AppInitializer
