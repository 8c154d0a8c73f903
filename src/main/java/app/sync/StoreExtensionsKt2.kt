/*
 * Extension that builds a SongSyncStore over the receiving DataRepository.
 */
package app.sync

import app.core2.DataRepository

fun DataRepository.toStore(): SongSyncStore {
    return SongSyncStore(this)
}
