/*
 * Holds a list of song ids and shows a paged list of playlists, fetched 25 at a time, so the user
 * can add all of those songs to one playlist. Choosing a playlist starts a save in viewModelScope
 * and sets the loading flag. On success it sends analytics, posts a message and emits a
 * navigate-back event through success. On error it clears loading and posts a failure message.
 * Factory passes the application and the ids into the constructor.
 */
package com.jallevio.client.ui.viewfragments

import app.ui.adapter.ListItem
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.map
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import app.common.AnalyticsProvider
import app.common.NavigateBackEvent
import app.common.PlayerViewModel
import app.flow.hasFinished
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.model.PlaylistEntity
import app.sync.ResourceState
import app.sync.built
import app.sync.toQueueStore
import ui.PlaylistActions
import ui.SongActions

class AddToPlaylistViewModel(
    application: Application,
    songIds: ArrayList<Int>
) : PlayerViewModel(application), SongActions, PlaylistActions {

    private val loadingMutable = MutableLiveData<Boolean>()
    private val toastEvent = MutableLiveData<Any>()

    override val success: LiveData<Any>
        get() = toastEvent
    override val isLoading: LiveData<Boolean>
        get() = loadingMutable
    override val songIds: MutableLiveData<ArrayList<Int>> = MutableLiveData()

    private val playlistsQuery = repository.toQueueStore().fetchPlaylists(
        limitBy = 25,
        cacheId = "addToPlaylist_playlists_owned"
    ).built()

    override val songActions: SongActions
        get() = this
    val playlistActions: PlaylistActions
        get() = this
    @JvmName("playlistActionsOf") fun getPlaylistActions() = playlistActions
    @JvmName("songActionsOf") fun getSongActions() = songActions
    fun getSongActions2() = songActions
    override val playlists = playlistsQuery.isEmpty.asLiveData()

    /**
     * Each paging page is mapped so every PlaylistEntity becomes a ListItem.ContentItem, and
     * cachedIn(viewModelScope) keeps the loaded pages for new observers while this ViewModel is
     * alive.
     */
    override val songs = playlistsQuery.resource
        .map { it.map<PlaylistEntity, ListItem> { ListItem.ContentItem(it) } }
        .asLiveData()
        .cachedIn(viewModelScope)

    init {
        // Init blocks run in declaration order, so songIds already exists here and receives the
        // constructor's list.
        this.songIds.value = songIds
    }

    override fun addSongToPlaylist(playlist: PlaylistEntity) {
        // toList takes a copy of the current ids for the coroutine, and when the LiveData holds
        // null no save is started.
        songIds.value?.toList()?.let {
            viewModelScope.launch {
                loadingMutable.value = true

                // Only Success and Error are handled, and any other state falls into the empty
                // branch.
                when (repository.toQueueStore().savePlaylistsByIds(it, playlist.id).hasFinished()) {
                    is ResourceState.Success -> {
                        // The whole id list is sent as song_id here, while the Segment event below
                        // sends only one id.
                        AppInitializer.instance.analytics.trackEvent(
                            "User added song to playlist",
                            hashMapOf("song_id" to it),
                            listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM)
                        )
                        // For ids [7, 9] song_id becomes "7", and for an empty list firstOrNull
                        // gives null, which toString turns into "null".
                        AppInitializer.instance.analytics.trackEvent(
                            "Singlist Song Added",
                            hashMapOf(
                                "country" to AppInitializer.instance.currentItem?.country,
                                "position" to null,
                                "singlist_id" to playlist.id.toString(),
                                "song_id" to it.firstOrNull().toString(),
                                "variant_id" to null
                            ),
                            listOf(AnalyticsProvider.SEGMENT)
                        )
                        // errorMessages carries the success text as well, always with 0 as the
                        // second value.
                        errorMessages.value = Pair(
                            SingaApplication.instance.resources.getString(R.string.toast_singlist_adding_success),
                            0
                        )
                        loadingMutable.value = false
                        // Loading is cleared before the navigate-back event is emitted.
                        toastEvent.value = NavigateBackEvent()
                    }
                    is ResourceState.Error -> {
                        loadingMutable.value = false

                        errorMessages.value = Pair(
                            SingaApplication.instance.resources.getString(R.string.toast_singlist_add_song_fail),
                            0
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Every ViewModel the provider asks for is built as an AddToPlaylistViewModel with the same
     * application and song ids.
     */
    class Factory(private val application: Application, private val songIds: ArrayList<Int>) :
        ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AddToPlaylistViewModel(application, songIds) as T
        }
    }

    companion object

}
