/*
 * One factory: create returns the favourites repository built from the given store.
 */
package app.repository

import app.core2.DataRepository
import app.sync.favoritesRepository

/** The user's favourites (songs, artists, singlists), fetched into the store. */
internal object LibraryRepositories {
    fun create(store: DataRepository) = store.favoritesRepository()
}
