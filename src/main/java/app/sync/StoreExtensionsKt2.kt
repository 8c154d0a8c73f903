package app.sync

import android.content.Context
import app.core2.DataRepository
import com.jallevio.client.AppInitializer

/**
 * Each call returns a new SongSyncStore backed by this DataRepository.
 */
fun DataRepository.toStore(): SongSyncStore {
    return SongSyncStore(this)
}

/** The song queue's store under the name the queue screen calls it by. */
fun createSongRepository(context: Context) = AppInitializer.instance.store.toStore()

/** The first [count] entries of the song queue, each with its song, re-read on every change. */
fun SongSyncStore.nextSongs(count: Int) = database.queueEntryDao.observeRange(count)
