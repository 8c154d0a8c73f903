/*
 * Each row action goes to an implementation: queue entries by their string id, a favourite toggle
 * by its Song2, and emitSong by the whole QueueEntry.
 */
package app.ui

import app.model.QueueEntry
import app.model.Song2

/** What the edit-queue rows do: remove, favourite, move an entry, or open its menu. */
interface QueueActions {
    fun deleteQueueEntry(queueEntryId: String)

    fun toggleFavorite(song: Song2)

    fun moveQueueEntry(queueEntryId: String, newPosition: Int)

    fun emitSong(song: QueueEntry)
}
