package app.model

import app.flow.PendingItemSync
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.PagingSource

/**
 * Data access for the pending playlist's queue.
 */
abstract class PlaylistBase : PendingItemSync() {
    // READ -----------------------------------------------------------------------------------

    /** Observes the queue to get notified of any changes.
     *
     * On each change, returns the queue items, including relations. */
    abstract fun queryRange(range: Int): Flow<List<QueueEntryWithRelations>>

    /** Observes the specific entry in the queue to get notified of any changes.
     *
     * On each change, returns the entry, including relations. */
    abstract fun queryItem(id: Int): Flow<List<QueueEntryWithRelations>>


    // WRITE ----------------------------------------------------------------------------------

    /** Numbers the provided items after the last index of the queue and syncs them. */
    open suspend fun appendItems(items: List<QueueEntry>) {
        // An empty queue has a null lastIndex, so numbering starts at 0. Otherwise it continues
        // after the last index: lastIndex 4 with three items gives 5, 6 and 7.
        var nextIndex = lastIndex?.plus(1) ?: 0
        for (item in items) {
            // The passed items are changed in place before syncing. An empty list still reaches
            // syncItems.
            item.position = nextIndex++
        }
        syncItems(items)
    }

    /** Sets the position of the entry with the given [id]. */
    abstract fun updatePosition(id: String, position: Int)

    /** Moves the entry in the queue with the given [id] to the position [moveCount],
     * shifting the entries in between. */
    open fun moveItem(id: String, moveCount: Int) {
        // The index is read before any shifting, while the entry still holds its old position.
        val entryIndex = indexOf(id)
        // A target equal to the current index takes the backward branch.
        if (moveCount > entryIndex) {
            shiftForward(entryIndex, moveCount)
        } else {
            shiftBackward(entryIndex, moveCount)
        }
        // The moved entry's own position is set last, after the entries in between have been
        // shifted.
        updatePosition(id, moveCount)
    }

    /** Shifts the entries between the two positions when moving an entry towards the end. */
    abstract fun shiftForward(entryIndex: Int, moveCount: Int)

    /** Shifts the entries between the two positions when moving an entry towards the start. */
    abstract fun shiftBackward(entryIndex: Int, moveCount: Int)

    // GETTERS ---------------------------------------------------------------------------------

    /** Queries [PlaylistEntry]s of the queue from the database. */
    abstract fun fetchItems(maximumSize: Int): List<PlaylistEntryWithRelations>

    /** Queries the queue's songs with their artists of the given [role] from the database. */
    abstract fun fetchArtists(maxCount: Int, role: String): List<SongWithRelations>

    /** Notifies about a change of [itemCount] items starting at [positionStart]. */
    abstract fun notifyRange(positionStart: Int, itemCount: Int)

    /** Returns the position of the entry with the given [id] in the queue. */
    abstract fun indexOf(id: String): Int

    /** Gets the [PlaylistEntry]'s ids in the queue. */
    open fun getIds(maximumSize: Int): List<String> {
        // Each entry is built with its relations before its id is read.
        val queue = fetchItems(maximumSize)
        return queue.map { it.build().idText }
    }

    /** Gets the [Artist]'s ids in the queue. */
    open fun getArtists(maximumSize: Int): List<Song2> {
        // Only artists with the "SONG_ARTIST" role are fetched.
        val queue = fetchArtists(maximumSize, "SONG_ARTIST")
        return queue.map { it.build() }
    }


    // REMOVE ----------------------------------------------------------------------------------

    /** Removes the item with the given [id] from the queue. */
    open fun removeItem(id: String) {
        // The index is looked up before the entry is removed.
        val entryIndex = indexOf(id)
        removeById(id)
        notifyRange(entryIndex + 1,1)
    }

    /** Removes the item with the given [id] from the queue. */
    abstract fun removeById(id: String)

    /** Clears all entries from the queue. */
    abstract fun deleteAll()

    /** Deletes the item from the queue if it exists.*/
    abstract fun deleteAt(id: Int)

    /** Clears all entries from the queue. */
    open fun clear() {
        deleteAll()
    }

    /** Removes the entry from the queue at the specified [entryIndex], and
     * notifies about the changed range. */
    open fun removeAt(entryIndex: Int) {
        deleteAt(entryIndex)
        notifyRange(entryIndex, entryIndex)
    }

    // STATE ...

    abstract val lastIndex: Int?
    abstract fun pagingSource(): PagingSource<Int, QueueEntry>

    /** Returns the paging source of the queue. */
    fun getPagingSource(): PagingSource<Int, QueueEntry> = pagingSource()
    /**
     * Each collector of the result starts its own collection of queryRange.
     */
    fun observeRange(maxCount: Int): Flow<List<QueueEntry>> = MappedFlow(queryRange(maxCount))
    fun observeItem(songId: Int) = queryItem(songId)

    private class MappedFlow(
        val flow: Flow<List<QueueEntryWithRelations>>,
    ) : Flow<List<QueueEntry>> {

        override suspend fun collect(collector: FlowCollector<List<QueueEntry>>) {
            flow.collect(MappedCollector(collector))
        }

        internal class MappedCollector(private val collector: FlowCollector<List<QueueEntry>>) : FlowCollector<List<QueueEntryWithRelations>> {
            override suspend fun emit(value: List<QueueEntryWithRelations>) {
                // Each emitted list is built into plain entries before clearIfStale is applied to
                // it.
                collector.emit(ResultFilter.clearIfStale(value.map { it.build() }))
            }
        }
    }
}
