/*
 * Four LiveData properties the implementer supplies, plus default methods that return them under
 * the names the screen calls. An implementer therefore needs only the properties.
 */
package app.ui

import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import app.model.Song2
import app.ui.adapter.ListItem

/** What a list screen shows: its rows, whether it is empty, and the row or song menu asked for. */
interface ItemHandler {
    val recentSongs2: LiveData<PagingData<ListItem>>
    val history2: LiveData<Boolean>
    val items: LiveData<Any>
    val songRequests: LiveData<Song2>

    fun pagingData() = recentSongs2
    fun emptyState() = history2
    fun selectedItem() = items
    fun songMenuRequests() = songRequests
}
