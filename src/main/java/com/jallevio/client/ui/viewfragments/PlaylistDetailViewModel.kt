/*
 * Shows one playlist and renames it. At construction the view model opens an observation of the
 * playlist by id and exposes it as LiveData. renamePlaylist checks the title length, sends the
 * update and publishes either the updated playlist or a failure flag. The factory passes the id
 * in.
 */
package com.jallevio.client.ui.viewfragments

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.common.PlayerViewModel
import app.flow.CallResultUtils
import app.model.PlaylistEntity
import app.sync.ResourceState
import app.sync.SingleResource
import app.sync.toQueueStore
import app.ui.PlaylistDetailActions
import app.ui.PlaylistRenameActions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class PlaylistDetailViewModel(application: Application, private var playlistId: Int) :
        PlayerViewModel(application), PlaylistRenameActions, PlaylistDetailActions {

    val renameDelegate: PlaylistDetailActions = this
    val detailDelegate: PlaylistRenameActions = this

    //store livedata
    private val renameFailedFlag = MutableLiveData<Boolean>()
    private val playlistUpdates = MutableLiveData<PlaylistEntity>()
    override val playlistUpdatesLive: LiveData<PlaylistEntity> = playlistUpdates


    /**
     * The observation is opened once, when the view model is built, for the id it was given.
     */
    private val playlistSource :  SingleResource<PlaylistEntity> = repository.toQueueStore().observePlaylistById(playlistId)
    /**
     * asLiveData collects the underlying flow only while the LiveData has active observers.
     */
    override val playlist: LiveData<PlaylistEntity?> = playlistSource.resource.asLiveData()
    override val renameFailed: LiveData<Boolean> = renameFailedFlag


    override fun renamePlaylist(title: String) {
        // The bounds are inclusive: a one-character title is sent and a 256-character one is not.
        // An empty or too-long title is dropped without setting renameFailed.
        if (title.length in 1..255) {
            viewModelScope.launch {
                val renameResult: Flow<ResourceState<PlaylistEntity?>> = repository.toQueueStore().updatePlaylistTitle(playlistId, title)
                val renameStatus = CallResultUtils.hasFinished(renameResult)
                if (renameStatus is ResourceState.Success<PlaylistEntity?>) {
                    // A success with no playlist in it leaves both LiveData values unchanged.
                    val updatedPlaylist = renameStatus.resource ?: return@launch
                    playlistUpdates.value = updatedPlaylist
                } else if (renameStatus is ResourceState.Error) {
                    // postValue queues the value for the main thread, unlike the setValue call in
                    // the success branch.
                    renameFailedFlag.postValue(true)
                }
            }
        }
    }

    /**
     * The unchecked cast holds only when this factory is asked for a PlaylistDetailViewModel.
     */
    class PlaylistDetailViewModelFactory(private val application: Application, private val playlistId: Int) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PlaylistDetailViewModel(application, playlistId) as T
        }
    }

}
