/*
 * Defines a paged song-list loader, which is called with a page size and a list id, and one source
 * built on it: the user's song history from SongListRepository, built before it is returned.
 */
package app.repository

import app.core2.DataRepository
import app.model.PlayHistoryEntry
import app.sync.PagedResource
import app.sync.SongListRepository
import app.sync.built

/** A paged song list: its pages of [page] rows, kept under a list id. */
fun interface SongListSource<T : Any> {
    /**
     * As a fun interface, it can be created from a lambda, as allInHistory does.
     */
    fun load(page: Int, listId: String): PagedResource<T>
}

object SongListSources {
    /** The songs the user sang, latest first. */
    fun allInHistory(store: DataRepository) = SongListSource<PlayHistoryEntry> { page, listId ->
        SongListRepository(store).loadSongHistory(page, listId = listId).built()
    }
}
