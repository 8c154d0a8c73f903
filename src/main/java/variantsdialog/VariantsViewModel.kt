/*
 * Turns one variant id into a song and gives the versions dialog that song's versions, a loading
 * flag, the chosen song and error messages. The song flow looks up the variant's song id in the
 * local database on the repository's dispatcher, then follows the song list repository's load of
 * that song; the versions stream maps each loaded song to paging rows. selectVariant asks the
 * repository to make a version the song's, then collects the song flow again and either publishes
 * the song or posts a generic error.
 */
package variantsdialog

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.paging.PagingData
import app.common.MenuAction
import app.common.OneTimeLiveData
import app.common.PlayerViewModel
import app.common.filterByCountry
import app.flow.awaitTerminal
import app.flow.hasFinished
import app.model.Song2
import app.sync.ResourceState
import app.sync.chooseVariant
import app.sync.songListRepository
import app.sync.toArtistStore
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import variants.Variant
import variants.VariantListItem

/**
 * The versions of the song whose variant is [variantId]: choosing one makes it the song's version
 * and hands the song on; rating one sends the rating.
 */
class VariantsViewModel(application: Application, variantId: Int) : PlayerViewModel(application) {
    /**
     * When the variant has no stored row, songId is null and the flow ends without emitting, so no
     * versions appear. flowOn covers only the lookup above it, so the database query runs off the
     * collector's thread.
     */
    private val song: Flow<Song2> = flow { emit(songIdOf(variantId)) }
        .flowOn(repository.dispatcher)
        .flatMapLatest { songId -> if (songId == null) emptyFlow() else repository.songListRepository().loadSingleSong(songId).resource }
    /**
     * The explicit type arguments widen each row to VariantListItem<Variant>, since PagingData is
     * invariant and pagedVariants promises that type; asLiveData collects only while the result is
     * observed.
     */
    private val variants = song.map { item ->
        PagingData.from(item.variants.filterByCountry().map<_, VariantListItem<Variant>> { VariantListItem.Data(Variant(it.variantId, it.catalog.name)) })
    }.asLiveData()
    private val selected = OneTimeLiveData<Song2>()
    private val loadingData = MutableLiveData<Boolean>()

    /**
     * All four return this, so the dialog gets the same object under each role name.
     */
    fun variantActions() = this
    fun variantsData() = this
    fun uiEvents() = this
    fun clientActionHandler() = this

    fun pagedVariants(): LiveData<PagingData<VariantListItem<Variant>>> = variants
    fun selectedSong(): LiveData<Song2> = selected
    fun loading(): LiveData<Boolean> = loadingData
    fun messages(): LiveData<Pair<String, Int>> = errorMessages

    /** Makes [variantId] the song's version, then hands the song on. */
    fun selectVariant(variantId: Int) {
        // Raised before the launch so the flag is up while the choice is in flight; it drops on
        // success and failure alike.
        loadingData.value = true
        viewModelScope.launch {
            val result = repository.chooseVariant(variantId).hasFinished()
            loadingData.value = false
            // Collecting song again reruns the id query and the load rather than reusing an
            // earlier value; the result is null when the variant's song is not stored.
            val chosen = song.firstOrNull()
            // A failed choice and a missing song both end in the same generic error message.
            if (result is ResourceState.Success && chosen != null) {
                selected.value = chosen
            } else {
                errorMessages.value = Pair(SingaApplication.instance.resources.getString(R.string.error_generic_error), 0)
            }
        }
    }

    /** Rates [variantId] with [rating] stars. */
    fun updateVariant(variantId: Int, rating: Int) {
        // The terminal result is awaited and not used; the coroutine is cancelled along with the
        // view model.
        viewModelScope.launch { repository.toArtistStore().rate(variantId, rating).awaitTerminal() }
    }

    /** Carries out an option chosen from the song's menu. */
    fun handle(activity: Activity, clientAction: MenuAction, navController: NavController) =
        showInActivity(activity, clientAction, navController)

    /** The song of a stored variant. */
    private fun songIdOf(variantId: Int): Int? =
        repository.localStore.database.openHelper.readableDatabase
            .query("SELECT songId FROM Variant WHERE id = ?", arrayOf<Any>(variantId))
            .use { if (it.moveToFirst()) it.getInt(0) else null }

    /**
     * modelClass is ignored and create always builds a VariantsViewModel, so the unchecked cast
     * holds only when that class is asked for.
     */
    class Factory(private val application: Application, private val variantId: Int) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = VariantsViewModel(application, variantId) as T
    }
}
