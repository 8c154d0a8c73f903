/*
 * Follows one queue entry and derives the screen's status, song and version list from it. All
 * three come from the same entry flow, so each updates when the queue changes. Choosing a version
 * calls the repository and then signals navigateBack; a failure posts a generic error instead.
 */
package qg

import ah.ResourceState
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.common.OneTimeLiveData
import app.common.PlayerViewModel
import app.common.filterByCountry
import app.flow.awaitTerminal
import app.flow.hasFinished
import app.model.Song2
import app.sync.toArtistStore
import app.sync.toStore
import app.sync.chooseVariant
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import pg.QueueItem
import pg.VariantItem

/**
 * The versions of the song at [queueIndex] of the queue: choosing one makes it the song's version
 * and closes the screen; rating one sends the rating.
 */
class QueueVariantSelectionViewModel(application: Application, queueIndex: Int) : PlayerViewModel(application) {
    /**
     * Asks for the first queueIndex + 1 upcoming songs so that the wanted index can exist; e.g.
     * index 2 requests 3 songs and takes the third, and a shorter list gives null.
     */
    private val entry = repository.toStore().nextSongs(queueIndex + 1).map { it.getOrNull(queueIndex) }
    private val navigateBackEvent = OneTimeLiveData<Unit>()

    /**
     * Loading is emitted before the entry arrives; after that, a null entry means Error.
     */
    val loadStatus: LiveData<ResourceState> = entry
        .map { if (it != null) ResourceState.Success else ResourceState.Error }
        .onStart { emit(ResourceState.Loading) }
        .asLiveData()
    val song: LiveData<Song2?> = entry.map { it?.song }.asLiveData()
    /**
     * Country-filtered variants become rows of id and catalog name; a missing entry or song yields
     * an empty page.
     */
    val variants: LiveData<PagingData<QueueItem<VariantItem>>> = entry.map { item ->
        PagingData.from(item?.song?.variants.orEmpty().filterByCountry().map<_, QueueItem<VariantItem>> { QueueItem.Variant(VariantItem(it.variantId, it.catalog.name)) })
    }.asLiveData()
    val navigateBack: LiveData<Unit> = navigateBackEvent

    /**
     * All three return this, letting the screen treat one instance as its state, screen and
     * actions.
     */
    val state get() = this
    val screen get() = this
    val actions get() = this

    /** Makes [variantId] the version its song is sung in and closes the screen. */
    fun playVariant(variantId: Int) {
        viewModelScope.launch {
            if (repository.chooseVariant(variantId).hasFinished() is app.sync.ResourceState.Success) {
                navigateBackEvent.value = Unit
            } else {
                // The 0 is the toast duration, Toast.LENGTH_SHORT.
                errorMessages.value = Pair(SingaApplication.instance.resources.getString(R.string.error_generic_error), 0)
            }
        }
    }

    /** Rates [variantId] with [rating] stars. */
    fun reorderVariant(rating: Int, variantId: Int) {
        // Waits only for the first non-loading result and then ignores it, so a failed rating
        // shows nothing.
        viewModelScope.launch { repository.toArtistStore().rate(variantId, rating).awaitTerminal() }
    }

    class Factory(private val application: Application, private val queueIndex: Int) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = QueueVariantSelectionViewModel(application, queueIndex) as T
    }
}
