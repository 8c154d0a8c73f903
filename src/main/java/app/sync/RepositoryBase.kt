/*
 * Base for these repositories: it keeps the DataRepository and reads its database, network client
 * and song store once, at construction.
 */
package app.sync

import app.core2.DataRepository
import com.jallevio.sdk.networking.SocialAuthClient
import com.jallevio.sdk.store.AppDatabase
import com.jallevio.sdk.store.SongStore

abstract class RepositoryBase internal constructor(val hybridStore: DataRepository) {

    val database: AppDatabase = hybridStore.localStore.database
    val networking: SocialAuthClient = hybridStore.remoteStore.networkClient
    val store: SongStore = hybridStore.localStore
}
