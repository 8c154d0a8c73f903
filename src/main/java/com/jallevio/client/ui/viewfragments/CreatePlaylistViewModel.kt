/*
 * Creates a playlist from a title and, when song ids were passed in, adds those songs to it,
 * reporting progress through LiveData the screen observes. createPlaylist raises the loading flag
 * and waits for the creation call. On success it either calls showPlaylistCreated directly or
 * first runs addSongsToPlaylist, which calls it after the songs are saved. showPlaylistCreated
 * refreshes the owned playlists, posts the success toast, clears the flag and emits a
 * back-navigation event. A failure at either step clears the flag and posts an error toast
 * instead.
 */
package com.jallevio.client.ui.viewfragments

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.common.AnalyticsProvider
import app.common.NavigateBackEvent
import app.common.PlayerViewModel
import app.flow.CallResultUtils
import app.model.PlaylistEntity
import app.sync.ResourceState
import app.sync.toQueueStore
import app.ui.PlaylistCreationActions
import app.ui.SongAddActions
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * songs is fixed for the life of the view model; null and empty both mean no songs are added after
 * creation.
 */
class CreatePlaylistViewModel(application: Application, private val songs: ArrayList<Int>?) : PlayerViewModel(application), PlaylistCreationActions, SongAddActions {


    /**
     * Both delegates are this same instance, typed as each interface it implements.
     */
    val createDelegate: PlaylistCreationActions = this
    val songDelegate: SongAddActions = this


    private val navigationEvents5 = MutableLiveData<NavigateBackEvent>()
    override val navigation: LiveData<NavigateBackEvent> = navigationEvents5

    //store livedata
    private val loadingFlag = MutableLiveData<Boolean>()
    override val isLoading: LiveData<Boolean> = loadingFlag

    private fun showPlaylistCreated() {

        viewModelScope.launch {

            val playlistResult = repository.toQueueStore().fetchOwnedPlaylists(25, false, false, "playlistCreation_playlist_allOwned")

            // runs the fetch of the owned playlists once and waits for it
            playlistResult.refreshAll(false)


            // errorMessages is inherited from PlayerViewModel and carries the success text too;
            // each pair is the message and its Toast duration.
            errorMessages.value = Pair(SingaApplication.getInstance().resources.getString(R.string.toast_singlist_created_successfully), Toast.LENGTH_LONG)


            // The loading flag is cleared before the back-navigation event is emitted, and both
            // happen only after the refresh above has returned.
            loadingFlag.value = false
            navigationEvents5.value = NavigateBackEvent()

        }

    }

    private fun addSongsToPlaylist(playlist: PlaylistEntity) {


        if (songs != null) {
            viewModelScope.launch {
                val addResult: Flow<ResourceState<Nothing?>> = repository.toQueueStore().savePlaylistsByIds(songs, playlist.id)
                // The returned state picks the branch: Success logs the event and moves on to
                // showPlaylistCreated, Error clears loading and shows a short failure toast, and
                // any other state changes nothing.
                val addStatus = CallResultUtils.hasFinished(addResult)
                if (addStatus is ResourceState.Success<Nothing?>) {
                    val playerService = AppInitializer.getInstance().currentItem


                    val trackingData = hashMapOf(
                        "country" to playerService?.country,
                        "position" to null,
                        "singlist_id" to "${playlist.id}",
                        "song_id" to "${songs.firstOrNull()}",
                        "variant_id" to null
                    )

                    AppInitializer.getInstance().trackerfy.track("Singlist Song Added", trackingData, listOf(AnalyticsProvider.SEGMENT))


                    showPlaylistCreated()
                } else if (addStatus is ResourceState.Error) {

                    loadingFlag.value = false

                    errorMessages.value = Pair(SingaApplication.getInstance().resources.getString(R.string.toast_singlist_add_song_fail), Toast.LENGTH_SHORT)

                }
            }

        } else {

            errorMessages.value = Pair(SingaApplication.getInstance().resources.getString(R.string.toast_singlist_created_successfully), Toast.LENGTH_SHORT)
            errorMessages.value = Pair(SingaApplication.getInstance().resources.getString(R.string.toast_singlist_add_song_fail), Toast.LENGTH_SHORT)

            loadingFlag.value = false
            navigationEvents5.value = NavigateBackEvent()

        }
    }

    override fun createPlaylist(title: String) {

        viewModelScope.launch {

            // viewModelScope runs on the main dispatcher, so the setValue calls in this coroutine
            // are allowed.
            loadingFlag.value = true

            val createResult: Flow<ResourceState<PlaylistEntity?>> = repository.toQueueStore().observePlaylist(title)


            // Only Success and Error are handled; any other state leaves the loading flag set to
            // true.
            val creationStatus = CallResultUtils.hasFinished(createResult)
            if (creationStatus is ResourceState.Success<PlaylistEntity?>) {

                val data: HashMap<String, Any?> = hashMapOf()

                AppInitializer.getInstance().trackerfy.track("User created a playlist", data, listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM))


                // A success that carries no playlist ends the coroutine here, after the analytics
                // event but before either follow-up step.
                val playlist = creationStatus.resource ?: return@launch

                // With songs = [12, 40] the songs are added first, and the success toast and
                // navigation wait for that call to succeed.
                if (songs == null || songs.isEmpty()) {

                    showPlaylistCreated()

                } else {

                    addSongsToPlaylist(playlist)

                }

            } else if (creationStatus is ResourceState.Error) {

                loadingFlag.value = false

                errorMessages.value = Pair(SingaApplication.getInstance().resources.getString(R.string.error_generic_error), Toast.LENGTH_LONG)

            }
        }

    }

    /**
     * Returns a CreatePlaylistViewModel whatever modelClass is requested, so the unchecked cast
     * holds only when the factory is used for this view model.
     */
    class CreatePlaylistViewModelFactory(private val application: Application, private val songs: ArrayList<Int>?) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CreatePlaylistViewModel(application, songs) as T
        }
    }

}
