/*
 * Backs a screen of settings for one song's variants. It loads the song, pages its variants into
 * list items headed by a single header, and sends the user's choices to the variant preference and
 * rating stores. The setters only record choices in fields and flags; applyVariantSettings later
 * reads those flags to decide what to save locally and what to send to the server. Each request
 * sets navigationEvents to true before it starts and to false once a success or error result comes
 * back; eventsData fires on success and errorMessages carries the failure text.
 */
package app.brivavio

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import androidx.paging.flatMap
import app.common.AnalyticsProvider
import app.common.PlayerViewModel
import app.common.Settings
import app.common.SingleEventLiveData
import app.common.SongListFilter
import app.common.isVariantHighlighted
import app.model.BrivaVio
import app.model.Song2
import app.sync.FetchResult
import app.sync.ResourceState
import app.sync.createBrivaVioStore
import app.sync.built
import app.sync.songListRepository
import app.sync.toArtistStore
import app.sync.toVariantRepository
import app.ui.adapter.HeaderType
import app.ui.adapter.ListItem
import app.ui.adapter.VariantItem
import app.flow.awaitTerminal
import app.flow.hasFinished
import app.core2.RequestError
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import com.jallevio.sdk.networking.models.VariantPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class VariantSettingsViewModel(application: Application, private val songId: Int, private val variantId: Int?) :
    PlayerViewModel(application),
    VariantActions,
    VariantSettingsActions {

    /**
     * Exposes this same instance through each interface, so callers can be handed only one set of
     * actions.
     */
    val variantActions: VariantActions = this
    val variantSettingsActions: VariantSettingsActions = this

    /**
     * Single-event streams: eventsData reports a finished action, and retryEvents reports that
     * applyVariantSettings stopped before saving.
     */
    private val eventsData = SingleEventLiveData<Unit>()
    private val retryEvents = SingleEventLiveData<Unit>()

    private val eventsLiveData: LiveData<Unit> = eventsData
    private val retryLiveData: LiveData<Unit> = retryEvents

    private var favorite: Boolean? = null
    /**
     * Set by the setters and read by applyVariantSettings; nothing in this class sets them back to
     * false.
     */
    private var liveMicChanged: Boolean = false
    private var settingsChanged: Boolean = false

    /**
     * Taken once at construction as the first tags entry whose variant matches variantId, or null
     * if there is none. Later changes to repository.tags do not update it, so the tempo that
     * applyVariantSettings sends comes from this snapshot.
     */
    private val preferences = repository.tags.value.find { it?.variant == variantId }
    private val preferencesData = MutableLiveData(preferences)
    private val pitchData = MutableLiveData<Int?>()

    private val variantPager = repository.songListRepository().loadSingleSong(songId)
    private val variantsLiveData = variantPager.resource.asLiveData()
    /**
     * Variant list for the song, requested with 100 under its own list id.
     */
    private val variantsSource = repository.songListRepository().createBrivaVioStore().fetchVariants(songId, 100, listId = "songSettings_variants_all").built()

    /**
     * Re-emits each PagingData with every variant run through SongListFilter.filterByCountry in a
     * one-element list. The item kept is whatever that call leaves in the list, so a variant may
     * drop out.
     */
    private fun Flow<PagingData<BrivaVio>>.flatMapVariants(): Flow<PagingData<BrivaVio>> {
        return flow {
            collect {
                emit(
                    it.flatMap {
                        val variantList = ArrayList<BrivaVio>()
                        variantList.addAll(listOf(it))
                        SongListFilter.filterByCountry(variantList)
                        variantList
                    }
                )
            }
        }
    }
    // Items are rebuilt whenever the stored variant preferences change
    private val variantItems = variantsSource.resource
        .flatMapVariants()
        .cachedIn(viewModelScope)
        .combine(repository.tags) { items, _ ->
            items.map<BrivaVio, ListItem> { variant ->
                ListItem.ContentItem(
                    VariantItem(
                        variant,
                        isVariantHighlighted(variant)
                    )
                )
            }
        }.run {
                // Adds a header before the first item only. before is null just at the list start,
                // so [A, B] becomes [Header, A, B], and an empty list gets no header.
                // SOURCE_COMPLETE waits until paging has reached the start of the source.
                flow {
                    collect {
                        emit(it.insertSeparators(TerminalSeparatorType.SOURCE_COMPLETE) { before, after ->
                            if (before == null && after != null) {
                                ListItem.HeaderItem(HeaderType.VARIANT)
                            } else {
                                null
                            }
                        })
                    }
                }
            }
            .asLiveData()
            .cachedIn(viewModelScope)
    private val pitchLiveData: LiveData<Int?> = pitchData
    val preferencesLiveData: LiveData<VariantPreferences?> = preferencesData
    /**
     * Read from Settings at construction. No setter here changes it, but applyVariantSettings
     * writes it back alongside the live mic value.
     */
    var metronomeEnabled: Boolean = Settings.INSTANCE.isBackgroundVisuals()
        private set
    /**
     * Stored only. setCountIn saves the value to Settings at once, unlike the live mic, which
     * waits for applyVariantSettings.
     */
    private var countIn: Boolean = Settings.INSTANCE.isAutomaticVariantSelectionDefault()
    var liveMicEnabled: Boolean = Settings.INSTANCE.isAudioLoopback()
        private set
    var vocalEnabled: Boolean = Settings.INSTANCE.isPracticeMode()
        private set

    override fun getVariantsLiveData(): LiveData<Song2> {
        return variantsLiveData
    }

    override fun getVariantItems(): LiveData<PagingData<ListItem>> {
        return variantItems
    }

    override fun getVariantId(): Int? {
        return variantId
    }

    override fun getEventsLiveData(): LiveData<Unit> {
        return eventsLiveData
    }

    override fun getRetryLiveData(): LiveData<Unit> {
        return retryLiveData
    }

    override fun getPitchLiveData(): LiveData<Int?> {
        return pitchLiveData
    }

    override fun getFavorite(): Boolean? {
        return favorite
    }

    /**
     * Switches to another variant and keeps that variant's stored track, tempo and pitch. Missing
     * values default to INSTRUMENTAL, 0 and 0.
     */
    override fun changeVariant(variant: BrivaVio) {
        val variantId = variant.variantId
        val variantPreferences = repository.tags.value.find { it?.variant == variantId }
        val track = variantPreferences?.track ?: VariantPreferences.TrackVersion.INSTRUMENTAL
        val tempo = variantPreferences?.tempo ?: 0
        val pitch = variantPreferences?.pitch ?: 0
        // Set before the coroutine starts, so it is already true when this method returns.
        navigationEvents.value = true
        viewModelScope.launch {
            val response = repository.toVariantRepository().updateVariantPreferences(variantId, true, track, tempo, pitch).hasFinished()
            if (response is ResourceState.Success) {
                navigationEvents.value = false
                val map = hashMapOf<String, Any?>(
                    "song_id" to songId,
                    "variant_id" to variant.variantId,
                    "version_name" to variant.catalog.name
                )
                AppInitializer.getInstance().analytics.trackEvent(
                    "User changed variant",
                    map,
                    listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM)
                )
                eventsData.value = Unit
            } else if (response is ResourceState.Error) {
                navigationEvents.value = false
                val error =
                    if (response.error is RequestError.ConnectionError) R.string.error_connection else R.string.error_generic_error
                errorMessages.value = Pair(SingaApplication.getInstance().resources.getString(error), 0)
            }
        }
    }

    override fun setFavorite(favorite: Boolean?) {
        this.favorite = favorite
    }

    /**
     * Saved to Settings immediately rather than in applyVariantSettings.
     */
    override fun setCountIn(countIn: Boolean) {
        Settings.INSTANCE.setAutomaticVariantSelection(countIn)
        this.countIn = countIn
    }

    /**
     * Only marks the change. applyVariantSettings saves it, or first asks for a retry.
     */
    override fun setLiveMic(enabled: Boolean) {
        this.liveMicChanged = true
        this.liveMicEnabled = enabled
    }

    /**
     * Marks the server preferences as changed. The track is chosen from this value only when the
     * settings are applied.
     */
    override fun setVocal(enabled: Boolean) {
        this.settingsChanged = true
        this.vocalEnabled = enabled
    }

    /**
     * Goes into pitchData, which applyVariantSettings prefers over the stored pitch.
     */
    override fun setPitch(pitch: Int) {
        this.settingsChanged = true
        this.pitchData.value = pitch
    }

    override fun rateVariant(variant: BrivaVio, rating: Int) {
        viewModelScope.launch {
            // Set inside the coroutine here, unlike changeVariant, which sets it before launching.
            navigationEvents.value = true
            val response = repository.toArtistStore().rate(variant.variantId, rating).awaitTerminal()
            if (response is FetchResult.Success) {
                navigationEvents.value = false
                val map = hashMapOf<String, Any?>(
                    "song_id" to songId,
                    "variant_id" to variant.variantId
                )
                AppInitializer.getInstance().analytics.trackEvent(
                    "User rated a version",
                    map,
                    listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM)
                )
                eventsData.value = Unit
            } else if (response is FetchResult.Idle || response is FetchResult.Failure) {
                navigationEvents.value = false
                errorMessages.value = Pair(SingaApplication.getInstance().resources.getString(R.string.error_generic_error), 0)
            }
        }
    }

    override fun applyVariantSettings(fromUser: Boolean) {
        // Does nothing without a variant id.
        val variantId = variantId ?: return
        if (liveMicChanged) {
            // Turning the live mic on outside a user action emits retryEvents and returns before
            // anything is saved. For example, with liveMicChanged true, liveMicEnabled true and
            // fromUser false, neither the Settings values nor a pending pitch or vocal change are
            // written.
            if (liveMicEnabled && !fromUser) {
                retryEvents.value = Unit
                return
            }
            Settings.INSTANCE.setBackgroundVisuals(metronomeEnabled)
            Settings.INSTANCE.setAudioLoopback(liveMicEnabled)
        }
        if (settingsChanged) {
            val track = if (vocalEnabled) VariantPreferences.TrackVersion.VOCAL else VariantPreferences.TrackVersion.INSTRUMENTAL
            // Tempo always comes from the construction-time snapshot. Pitch comes from setPitch if
            // it was called, otherwise from the snapshot, otherwise 0. So setPitch(2) sends 2,
            // while a snapshot pitch of -1 with no setPitch call sends -1.
            val tempo = preferences?.tempo ?: 0
            val pitch = pitchData.value ?: preferences?.pitch ?: 0
            viewModelScope.launch {
                val response = repository.toVariantRepository().updateVariantPreferences(variantId, true, track, tempo, pitch).hasFinished()
                if (response is ResourceState.Success) {
                    val map = hashMapOf<String, Any?>(
                        "variant_id" to variantId,
                        "pitch" to pitch,
                        "tempo" to tempo,
                        "live_mic" to Settings.INSTANCE.isAudioLoopback(),
                        "guide_vocals" to track.toString()
                    )
                    AppInitializer.getInstance().analytics.trackEvent(
                        "User changed song version settings",
                        map,
                        listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM)
                    )
                    eventsData.value = Unit
                } else if (response is ResourceState.Error) {
                    errorMessages.value = Pair(SingaApplication.getInstance().resources.getString(R.string.error_generic_error), 0)
                }
            }
        }
    }

    companion object

    /**
     * Passes the song and variant ids into the view model, which has no no-argument constructor.
     */
    class Factory(
        private val application: Application,
        private val songId: Int,
        private val variantId: Int?
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns a VariantSettingsViewModel whatever modelClass is asked for; the cast is not
            // checked.
            @Suppress("UNCHECKED_CAST") return VariantSettingsViewModel(application, songId, variantId) as T
        }
    }
}
