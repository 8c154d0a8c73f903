/*
 * Because it extends LibraryDataSource, an implementation also serves the library's data. Each
 * observe call returns a LiveData that the screen subscribes to, and the queue's fetch status
 * comes wrapped in a FetchResult whose payload type is left open.
 */
package app.ui

import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import app.common.ConfirmationAction
import app.common.LibraryDataSource
import app.model.QueueEntry
import app.sync.FetchResult
import app.ui.adapter.ListItem

/** What the edit-queue screen observes: the queue, the entry whose menu opens, and the cleared queue. */
interface SongActions : LibraryDataSource {
    fun observeQueueStatus(): LiveData<FetchResult<*>>

    fun observeSongEvents(): LiveData<QueueEntry>

    fun observeDeletedFlag(): LiveData<Boolean>

    fun observeQueueItems(): LiveData<PagingData<ListItem>>

    fun observeConfirmations(): LiveData<ConfirmationAction>
}
