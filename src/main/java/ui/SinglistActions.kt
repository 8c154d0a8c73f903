/*
 * One contract for the singlist screen: LiveData for it to watch and commands for it to call. The
 * saved scroll state and the refreshing flag sit behind get, set and clear methods, so the screen
 * reads and writes them through this object.
 */
package ui

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import app.model.PlaylistEntity
import app.model.Song2
import app.ui.PlaylistEntryObject
import app.ui.adapter.ListItem

/**
 * What the singlist screen shows and does: the singlist, its entries (and whether there are none),
 * favouring it, queueing it, and the list's saved scroll and refresh state.
 */
interface SinglistActions {
    val songAddStates: LiveData<Song2>
    val playlistEntries: LiveData<PlaylistEntryObject>
    val favoriteTrigger: LiveData<String>
    val favoriteState: LiveData<Any>
    val isLoading: LiveData<Boolean>
    val singlistLiveData: LiveData<Boolean>
    val playlistFlow: LiveData<PagingData<ListItem>>
    val playlistState: LiveData<PlaylistEntity>
    /**
     * Typed as this same interface, so an implementer can hand back itself.
     */
    val listener: SinglistActions
    val selectionListener: PlaylistSelectionListener
    fun refresh()
    fun setSong(song: Song2)
    fun toggleFavorite()
    fun addSinglistToQueue()
    /**
     * Nullable, so a caller must cope with there being no saved state.
     */
    fun getSavedListState(): Parcelable?
    fun setSavedListState(state: Parcelable)
    fun clearSavedListState()
    fun isRefreshing(): Boolean
    fun setRefreshing(isRefreshing: Boolean)
    fun clearRefreshing()
}
