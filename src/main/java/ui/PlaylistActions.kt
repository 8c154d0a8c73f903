/*
 * A view-model contract of read-only streams plus one writable list, songIds, which callers fill
 * with the ids of the songs to add.
 */
package ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import app.ui.adapter.ListItem

/** What the add-to-singlist screen shows: the songs to add, the user's singlists (and whether there are none), loading, and success. */
interface PlaylistActions {
    val success: LiveData<Any>
    val isLoading: LiveData<Boolean>
    val songIds: MutableLiveData<ArrayList<Int>>
    val playlists: LiveData<Boolean>
    val songs: LiveData<PagingData<ListItem>>
}

/**
 * Each getter returns the very LiveData the property holds, so every observer shares one instance.
 */
fun PlaylistActions.getSuccess() = success
fun PlaylistActions.isLoading() = isLoading
fun PlaylistActions.getSongIds() = songIds
fun PlaylistActions.getPlaylists() = playlists
fun PlaylistActions.getSongs() = songs
