/*
 * Three DataRepository extensions. The first two construct a new SongListRepository or
 * PlaylistRepository on every call, and the third forwards to toStore.
 */
package app.sync

import app.core2.DataRepository

/** The stores under the names the singlist screen calls them by. */
fun DataRepository.searchRepository() = SongListRepository(this)
fun DataRepository.singlistStore() = PlaylistRepository(this)
fun DataRepository.queueStore() = toStore()
