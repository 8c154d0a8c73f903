package state

/** The app's shared state under the name the request dialog reads it by (instance.users()). */
typealias AppViewModels = com.jallevio.client.AppInitializer
