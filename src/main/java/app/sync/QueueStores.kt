/*
 * Three thin forwarders: two build stores from a DataRepository, and one pages a SongSyncStore by
 * page size.
 */
package app.sync

import app.core2.DataRepository

// The edit-queue screen's stores and calls under the names it calls them by.
fun queueStore(repository: DataRepository) = repository.toStore()

fun songStore(repository: DataRepository) = repository.songListRepository()

fun SongSyncStore.pagedResource(pageSize: Int) = songPager(pageSize)
