/*
 * The calls a list screen makes are in SongListActions, and the LiveData it observes are in
 * SongListViewActions.
 */
package app.ui

import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import app.model.Song2
import app.ui.adapter.ListItem

/** What a list screen asks of its view model. */
interface SongListActions {
    fun addAllToQueue()
    fun onItemClick(item: Any)
    fun selectItem(item: Any)
    fun selectSong(song: Song2)
    fun toggleFavorite()
}

/** What a list screen shows: the paged items, the list's own detail (an artist) and the busy state. */
interface SongListViewActions {
    val loadingLiveData: LiveData<Boolean>
    val selectedItemsLive: LiveData<Any?>
    val songSelectedLive: LiveData<Song2>
    val pagedLiveData: LiveData<Boolean?>
    /**
     * The out projections let an implementation expose LiveData of PagingData of any ListItem
     * subtype, not only of ListItem itself.
     */
    val contentLive: LiveData<out PagingData<out ListItem>>
    val detailLiveData: LiveData<Any>
}
