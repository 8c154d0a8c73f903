/*
 * Extension overloads that turn a row offset into a page number, computed as offset / page size +
 * 1, and then forward to SongStore's own writers. Offset 40 with size 20 gives page 3, and offset
 * 25 with size 10 also gives page 3, because the division truncates. In insertSongs, a null
 * pageSize gives a null page number.
 */
package app.sync

import app.core2.PlaylistEntryType
import app.core2.SongHistoryType
import app.core2.SongSortType
import app.model.PlayHistoryEntry
import app.model.PlaylistEntryItem
import app.model.Song2
import com.jallevio.sdk.store.SongStore

// SongStore's paged writers as the repositories call them: by offset, page size and list id. The
// store keys pages by their 1-based number; the flag it keeps with each row is whether more pages exist.

suspend fun SongStore.insertSongs(
    items: List<Song2>, forceRefresh: Boolean, currentOffset: Int = 0, pageSize: Int? = null,
    type: SongSortType? = null, hasNext: Boolean = false, listId: String? = null,
) = insertSongs(items, forceRefresh, pageSize?.let { currentOffset / it + 1 }, pageSize, type, hasNext, listId)

/**
 * Here lastPage serves as the page size: offset 30 with lastPage 10 gives page 4, and a zero
 * throws ArithmeticException.
 */
suspend fun SongStore.upsertPlaylists(
    items: List<PlaylistEntryItem>, isResume: Boolean, currentOffset: Int, lastPage: Int,
    type: PlaylistEntryType, hasNext: Boolean, listId: String,
) = upsertPlaylists(items, isResume, currentOffset / lastPage + 1, lastPage, type, hasNext, listId)

suspend fun SongStore.insertPlaylistSongs(
    items: List<PlayHistoryEntry>, forceRefresh: Boolean, currentOffset: Int, pageSize: Int,
    type: SongHistoryType, hasNext: Boolean, listId: String,
) = insertPlaylistSongs(items, forceRefresh, currentOffset / pageSize + 1, pageSize, type, hasNext, listId)
