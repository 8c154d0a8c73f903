/*
 * Converts each Song2 into a QueueEntry through QueueEntry.fromSong, keeping list order, and
 * passes the whole list to appendItems in one call.
 */
package com.jallevio.sdk.store

import app.model.QueueEntry
import app.model.Song2

internal class ConvertedItemsSaveLambda(
    private val songs: List<Song2>,
    private val store: SongStore,
) {
    suspend operator fun invoke(): Any {
        // An empty list returns at once, so no DAO is touched.
        if (songs.isEmpty()) {
            return Unit
        }
        val left = store.database.queueEntryDao
        val right = songs
        val records = ArrayList<QueueEntry>(right.size)
        for (i in right) {
            records.add(QueueEntry.fromSong(i))
        }

        left.appendItems(records)

        return Unit
    }
}
