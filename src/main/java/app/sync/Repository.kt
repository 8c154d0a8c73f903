package app.sync

import android.content.Context
import app.core2.DataRepository
import com.jallevio.client.AppInitializer

/**
 * Every call builds a new UserRepository over this store.
 */
fun DataRepository.createUserRepository() = UserRepository(this)

/** The user repository under the form the queue screen calls it in. */
fun createUserRepository(context: Context) = AppInitializer.instance.store.createUserRepository()
