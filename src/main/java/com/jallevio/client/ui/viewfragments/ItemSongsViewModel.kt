/*
 * Loads the single song for listId from the song list repository and exposes it as LiveData,
 * paired with the variant that pickVariant chooses for it. The view model passes itself out as
 * both the row and the item action handler. Factory exists because the view model needs the
 * application and listId as constructor arguments.
 */
package com.jallevio.client.ui.viewfragments

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import app.common.PlayerViewModel
import app.common.pickVariant
import app.model.Song2
import app.model.BrivaVio
import app.sync.songListRepository
import app.ui.ItemSongActions
import app.ui.SongRowActions

class ItemSongsViewModel(application: Application, listId: Int): PlayerViewModel(application), ItemSongActions,
    SongRowActions {

    class Factory(private val application: Application, private val listId: Int): ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ItemSongsViewModel(application, listId) as T
        }
    }

    val songActions5: SongRowActions = this
    override val songActions: ItemSongActions = this
    private val pagedResources= repository.songListRepository().loadSingleSong(listId)
    /**
     * A null song becomes a null pair rather than a pair with a null song. Otherwise the song is
     * paired with pickVariant's result, which may itself be null.
     */
    private val songLiveData: LiveData<Pair<Song2, BrivaVio?>?> = pagedResources.resource.asLiveData()
        .map { song2: Song2? -> if (song2 != null) Pair(song2, song2.pickVariant()) else null }

    override fun songs(): LiveData<Pair<Song2, BrivaVio?>?> = songLiveData

}
