package app.sync

import app.core2.DataRepository

/**
 * Every call builds a new UserRepository over this store.
 */
fun DataRepository.createUserRepository() = UserRepository(this)
