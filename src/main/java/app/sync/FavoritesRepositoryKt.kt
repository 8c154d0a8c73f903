/*
 * Builds a new FavoritesRepository over this DataRepository on each call.
 */
package app.sync

import app.core2.DataRepository

internal fun DataRepository.favoritesRepository(): FavoritesRepository = FavoritesRepository(this)
