/*
 * createUserRepository forwards to the store's own createUserRepository extension.
 */
package app.repository

import app.core2.DataRepository
import app.sync.createUserRepository

/** The signed-in user's repository. */
object UserRepositories {
    fun createUserRepository(store: DataRepository) = store.createUserRepository()
}
