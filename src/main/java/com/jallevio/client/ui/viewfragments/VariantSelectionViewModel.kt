/*
 * Backs a song's version-selection screen: it loads one song and a paged list of its variants,
 * keeps the selected variant id, and turns user changes to pitch, track version, mic and guide
 * vocals into saved variant preferences. Repository flows are combined with the shared
 * variant-preferences flow, so each preferences update re-emits the song and re-maps the variant
 * page. Toggles only set pending fields and dirty flags; setVisible reads them, saves, then either
 * calls startGame(true), which checks the profile and posts a subscription prompt, or emits
 * startGameEvent. Network actions set loading before launching and clear it on each handled
 * result.
 */
package com.jallevio.client.ui.viewfragments

import app.ui.adapter.HeaderType
import app.ui.adapter.ListItem
import app.ui.adapter.VariantItem
import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.cachedIn
import androidx.paging.flatMap
import androidx.paging.insertSeparators
import androidx.paging.map
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import com.jallevio.sdk.networking.models.VariantPreferences
import app.common.AnalyticsProvider
import app.common.AppUtils
import app.common.PlayerViewModel
import app.common.Settings.INSTANCE as Settings
import app.common.SingleEventLiveData
import app.common.hasPreferredPreferences
import app.common.selectVariant
import app.common.SongListFilter.filterByCountry as sortVariants
import app.brivavio.RateAppDialog
import app.flow.CallResultUtils.hasFinished as awaitResult
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.model.Song2 as Song
import app.model.BrivaVio
import app.core2.RequestError
import app.core2.VenueState
import app.ui.SubscriptionPrompt as PremiumPromptType
import prompts.ViewCallbacks
import app.sync.FetchResult
import app.sync.ResourceState
import app.sync.createBrivaVioStore
import app.sync.createVenueQueueRepository
import app.sync.songListRepository
import app.sync.built
import app.sync.toVariantRepository
import app.sync.createUserRepository
import app.sync.toVenueStore
import app.sync.PagedResource
import android.content.res.Configuration
import app.core2.DataRepository
import app.sync.BrivaVioStore
import app.sync.SongListRepository
import app.sync.UserRepository
import app.sync.VenueQueueRepository
import app.sync.VenueRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Takes the song id to show and an action type; the value "DEFAULT" changes what happens after
 * preferences are saved in setVisible and setListener. The class implements both screen interfaces
 * itself, so the fragment talks to this one object through either.
 */
class VariantSelectionViewModel(
    application: Application,
    private val songId: Int,
    private val variantSelectionActionType: String
) : PlayerViewModel(application), ViewFragmentContract, ViewCallbacks {
    /**
     * Interface-typed views of this same instance, for callers that should only see the contract
     * or the callbacks.
     */
    val contract: ViewFragmentContract = this
    val callbacks: ViewCallbacks = this

    // The names the song screen reads this view model's parts by.
    val settingsState get() = this
    val uiState get() = this
    val menuHandler get() = this
    val currentSong get() = currentSongLiveData
    val song get() = currentSongLiveData
    val songDetails get() = selectedPreferences
    val variantCount get() = selectedVariantLiveData
    val variants get() = songVariantsLiveData
    val refreshEvents get() = refreshLiveData
    val variantPreferences get() = selectedPreferences
    val closeEvents get() = requestSendEvent
    val preview get() = pitchLiveData
    val startRequests get() = guideVocalsPremiumEvent
    val savedEvents get() = startGameEvent
    /**
     * The cast is unchecked: only the LiveData type is verified at runtime, not the element type,
     * so a mismatch surfaces only when a reader uses an item.
     */
    @Suppress("UNCHECKED_CAST") val favoriteIds get() = getQueue() as LiveData<List<Int>>
    fun getResult() = getSettings()
    val songStates get() = getDownloads()
    val requestStatus get() = getRecentSongs()
    val toasts get() = getStatus()
    fun isFavorite() = favoriteFlag
    /**
     * Maps the boolean onto the platform orientation constants and stores the result through
     * setMode.
     */
    fun setLandscape(landscape: Boolean) = setMode(if (landscape) Configuration.ORIENTATION_LANDSCAPE else Configuration.ORIENTATION_PORTRAIT)
    /**
     * Routes to setListener, which saves preferences for the chosen variant before making it the
     * selected one.
     */
    fun selectVariant(variant: BrivaVio) = setListener(variant)
    /**
     * Records the guide-vocals choice through setEnabled; Settings are written only when
     * setVisible next runs.
     */
    fun setAudioLoopback(enabled: Boolean) = setEnabled(enabled)
    /**
     * Sets the pending track version through setLoading; it is saved only when setVisible next
     * runs.
     */
    fun setVocals(vocals: Boolean) = setLoading(vocals)
    /**
     * Sends a venue song request through setTitle with the name given.
     */
    fun requestSong(name: String) = setTitle(name)
    /**
     * startGame(false) goes straight to setVisible(false), so confirming saves any pending changes
     * first.
     */
    fun confirmSelection() = startGame(false)
    /**
     * Routes to clear, which toggles the current song's favourite state.
     */
    fun showSettings() = clear()
    /**
     * Routes to attach, which may show the rate-app dialog.
     */
    fun startCheckout(context: Context) = attach(context)
    fun start(recording: Boolean) = startGame(recording)
    /**
     * Routes to reloadSong, which fires a refresh and resets the selection.
     */
    fun resetVariantSelection() = reloadSong()

    // The names this view model reads the shared player view model's parts by.
    private val sdk get() = repository
    private val toastMessages get() = errorMessages
    /**
     * startGame posts its subscription prompts here, on the player view model's
     * subscriptionEvents.
     */
    private val premiumPromptEvent get() = subscriptionEvents

    /**
     * Seeded from Settings.isBackgroundVisuals and written back to it in setVisible when
     * selectionChanged is set.
     */
    private var micEnabled: Boolean = Settings.isBackgroundVisuals
    fun isMicEnabled(): Boolean = micEnabled

    /**
     * Seeded from Settings.isAudioLoopback; setEnabled changes it, and while it is true
     * setVisible(false) fires the premium event in place of saving.
     */
    private var guideVocalsEnabled: Boolean = Settings.isAudioLoopback
    fun isGuideVocalsEnabled(): Boolean = guideVocalsEnabled

    /**
     * Seeded from Settings.isPracticeMode; true saves the VOCAL track version, false the
     * INSTRUMENTAL one.
     */
    private var vocalTrack: Boolean = Settings.isPracticeMode
    fun isVocalTrack(): Boolean = vocalTrack

    override var favoriteFlag: Boolean? = null

    /**
     * Set by setEnabled; tells setVisible that the mic and guide-vocals choices must be checked
     * and written to Settings.
     */
    private var selectionChanged = false

    // Set when the pitch or the track version was changed by the user
    private var modeChanged: Boolean = false

    /**
     * Fired by setVisible when guide vocals are on and the screen is being hidden.
     */
    private val _guideVocalsPremiumEvent = SingleEventLiveData<Unit>()
    override val guideVocalsPremiumEvent: LiveData<Unit> = _guideVocalsPremiumEvent

    /**
     * Pending pitch from setPitch; when set it wins over the stored preference pitch in setVisible
     * and setTitle.
     */
    private val _pitchLiveData = MutableLiveData<Int?>()
    override val pitchLiveData: LiveData<Int?> = _pitchLiveData

    private val _requestSendEvent = SingleEventLiveData<Unit>()
    override val requestSendEvent: LiveData<Unit> = _requestSendEvent

    private val _premiumEvent = MediatorLiveData<Triple<PremiumPromptType, Any?, Song?>>()
    override val premiumEvent: LiveData<Triple<PremiumPromptType, Any?, Song?>> = _premiumEvent

    /**
     * Holds the last orientation constant passed to setMode.
     */
    private val _modeLiveData = MutableLiveData<Int?>()
    private val modeLiveData: LiveData<Int?> = _modeLiveData

    /**
     * Selected variant id, written from several places: the song source in init, the variant page
     * mapping when a variant has preferred preferences, setListener and reloadSong. The last write
     * wins.
     */
    private val _selectedVariant = MediatorLiveData<Int?>()
    override val selectedVariantLiveData: LiveData<Int?> = _selectedVariant

    /**
     * Carries the current song when the screen should move on to the game without a subscription
     * check.
     */
    private val _startGameEvent = SingleEventLiveData<Song?>()
    override val startGameEvent: LiveData<Song?> = _startGameEvent

    private val _refreshEvent = SingleEventLiveData<Unit>()
    override val refreshLiveData: LiveData<Unit> = _refreshEvent

    /**
     * Single-song resource for songId; its flow feeds both currentSongLiveData and the source
     * added in init.
     */
    private val variantSource = songRepository(sdk).singleSongResource(songId)

    /**
     * The preferences value is ignored; combining with it only makes the song re-emit whenever
     * preferences change. As with any combine, nothing is emitted until both flows have produced a
     * value.
     */
    override val currentSongLiveData: LiveData<Song?> = combine(
        variantSource.resource, sdk.variantPreferences
    ) { pendingSong, _ ->
        pendingSong
    }.asLiveData()

    /**
     * Preferences of the selected variant: the first entry whose variantId equals the selected id,
     * or null when the id is null or has no entry. Example: selected 7 with entries for 5 and 7
     * gives the entry for 7.
     */
    override val selectedPreferences: LiveData<VariantPreferences?> = combine(
        selectedVariantLiveData.asFlow(), sdk.variantPreferences
    ) { variantId, prefsList ->
        prefsList.firstOrNull { it?.variantId == variantId }
    }.asLiveData()

    /**
     * Paged variants for the song, 50 per page, fetched with the list id "song_songs_all".
     */
    private val songVariantsResource = createSongVariantStore(songRepository(sdk))
        .songVariants(songId, 50, source = "song_songs_all")

    /**
     * The raw page flow is cached in viewModelScope before the combine, so a preferences emission
     * re-maps the cached pages instead of loading them again.
     */
    override val songVariantsLiveData: LiveData<PagingData<ListItem>> = combine(
        songVariantsResource.pagingFlow
            .map { pagingData ->
                pagingData.flatMap { variant ->
                    val variants = ArrayList<BrivaVio>()
                    // Each variant becomes a one-element list run through sortVariants, and
                    // flatMap puts whatever that list then holds back into the page.
                    variants.addAll(setOf(variant))
                    sortVariants(variants)
                    variants
                }
            }
            .cachedIn(viewModelScope),
        sdk.variantPreferences
    ) { pagingData, _ ->
        pagingData.map<BrivaVio, ListItem> { variant ->
            val preferred = variant.hasPreferredPreferences()
            // Mapping has a side effect: a variant with preferred preferences becomes the selected
            // one, and this runs again on every preferences emission.
            if (preferred) _selectedVariant.value = variant.variantId
            // The preferred flag is passed into the item so the row can show it.
            ListItem.ContentItem(VariantItem(variant, preferred))
        }
    }
        .map { pagingData ->
            // A header goes in front of the first variant
            pagingData.insertSeparators(TerminalSeparatorType.SOURCE_COMPLETE) { before: ListItem?, after: ListItem? ->
                if (before == null && after != null) ListItem.HeaderItem(HeaderType.VARIANT) else null
            }
        }
        .asLiveData()
        .cachedIn(viewModelScope)

    /**
     * Picks a default variant by selectVariant each time the song resource emits. The cast works
     * because selectedVariantLiveData is _selectedVariant.
     */
    init {
        (selectedVariantLiveData as MediatorLiveData<Int?>).addSource(variantSource.resource.asLiveData()) { song ->
            _selectedVariant.value = song?.variants?.selectVariant()?.variantId
        }
    }

    /**
     * Decides whether to show the rate-app dialog from counters kept in the "ratingValues"
     * preferences. Only a signed-in user with an active subscription can see it.
     */
    override fun attach(context: Context) {
        val sharedPref = context.getSharedPreferences("ratingValues", Context.MODE_PRIVATE)

        val lastSeenDate = sharedPref.getString("lastSeen", null)
        val userProfile = AppInitializer.instance.currentUser
        val lastSeenCount = sharedPref.getInt("songCount", 0)
        val userProfileApplied = sharedPref.getBoolean("hasRatedOrGivenFeedback", false)
        val totalSongCount = sharedPref.getInt("totalSongCount", 0)
        val timesDeclinedFeedback = sharedPref.getInt("timesDeclinedFeedback", 0)
        val timesDeclinedRating = sharedPref.getInt("timesDeclinedRating", 0)
        val howManyTimesDialogSeen = sharedPref.getInt("howManyTimesDialogSeen", 0)
        val isSubscribed = userProfile?.subscription?.isActive == true

        if (AppInitializer.instance.currentUser != null && isSubscribed) {
            // Today is formatted as dd/MM/yyyy and handed, with the stored lastSeen string, to
            // AppUtils.getDaysBetween.
            val currentDate = SimpleDateFormat(
                "dd/MM/yyyy", Locale.getDefault()
            ).format(
                Date(
                    System.currentTimeMillis()
                )
            )

            // With a last-seen date, the dialog needs at least one song, more than 30 days since
            // then, fewer than 2 declined feedbacks, 3 declined ratings and 3 views, and no
            // earlier rating. Example: 31 days with counts 1, 2 and 2 shows it; exactly 30 days
            // does not.
            if (lastSeenDate != null) {
                if (lastSeenCount >= 1) if (AppUtils.getDaysBetween(
                        lastSeenDate, currentDate
                    ) > 30 && timesDeclinedFeedback < 2 && timesDeclinedRating < 3 && howManyTimesDialogSeen < 3 && !userProfileApplied && isSubscribed
                ) RateAppDialog(context).show()

            }
            else{
                // Never seen before: at least one song and at least 20 songs in total are enough.
                if (lastSeenCount >= 1 && isSubscribed && totalSongCount >= 20) RateAppDialog(context).show()
            }
        }
    }

    /**
     * Applies pending changes when the screen closes or the selection is confirmed. Does nothing
     * while no variant is selected.
     */
    override fun setVisible(isVisible: Boolean) {
        val variantIdVar = selectedVariantLiveData.value ?: return

        if(selectionChanged){
            // Hiding with guide vocals on fires the premium event and returns, so neither Settings
            // nor preferences are saved and no game starts.
            if(isGuideVocalsEnabled() && !isVisible) {
                _guideVocalsPremiumEvent.value = Unit
                return
            }
            // Runs only once setEnabled has been called.
            Settings.isBackgroundVisuals = isMicEnabled()
            Settings.isAudioLoopback = isGuideVocalsEnabled()
        }

        // Without a track or pitch change nothing is saved and startGame(true) runs at once.
        if (modeChanged){
            // Track comes from vocalTrack, tempo keeps the stored value, and pitch prefers the
            // pending one, then the stored one, then 0. Example: pending null and stored 2 saves
            // 2.
            val track = if (isVocalTrack()) VariantPreferences.TrackVersion.VOCAL else VariantPreferences.TrackVersion.INSTRUMENTAL
            val tempo = selectedPreferences.value?.tempo ?: 0
            val pitch = _pitchLiveData.value ?: selectedPreferences.value?.pitch ?: 0

            loading.value = true

            viewModelScope.launch {
                // Saves the preferences for the selected variant as preferred (true) and waits for
                // the result.
                val state = awaitResult(
                    variantRepository(sdk).updateVariantPreferences(variantIdVar, true, track, tempo, pitch)
                )

                if (state is ResourceState.Success) {
                    // live_mic reports Settings.isAudioLoopback, which holds the guide-vocals
                    // choice once selectionChanged has been applied above.
                    AppInitializer.instance.tracker.track(
                        "User changed song version settings",
                        hashMapOf(
                            "variant_id" to variantIdVar,
                            "pitch" to pitch,
                            "tempo" to tempo,
                            "live_mic" to Settings.isAudioLoopback,
                            "guide_vocals" to track.toString()
                        ),
                        setOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM)
                    )

                    // DEFAULT goes through startGame, which clears loading when the profile
                    // arrives; other types clear it here and move on with the current song.
                    if (variantSelectionActionType == "DEFAULT") {
                        startGame(true)
                    } else {
                        loading.value = false
                        _startGameEvent.value = currentSongLiveData.value
                    }
                } else if (state is ResourceState.Error) {
                    // Save failures show the generic error text.
                    loading.value = false
                    toastMessages.value = Pair(
                        SingaApplication.instance.resources.getString(R.string.error_generic_error), 0
                    )
                }
            }
        } else startGame(true)

    }

    /**
     * Saves the picked variant as preferred with its own stored tempo and pitch and the current
     * vocalTrack, and makes it the selected variant only after the save succeeds.
     */
    override fun setListener(variant: BrivaVio) {
        val variantIdVar = variant.variantId
        variant.songId

        // None found means tempo and pitch fall back to 0; the pending pitch from setPitch is not
        // used here.
        val preferences = sdk.variantPreferences.value.firstOrNull { it != null && variantIdVar == it.variantId }

        val track = if (isVocalTrack()) VariantPreferences.TrackVersion.VOCAL else VariantPreferences.TrackVersion.INSTRUMENTAL
        val tempo = preferences?.tempo ?: 0
        val pitch = preferences?.pitch ?: 0

        loading.value = true

        viewModelScope.launch {
            val state = awaitResult(
                variantRepository(sdk).updateVariantPreferences(variantIdVar, true, track, tempo, pitch)
            )

            if (state is ResourceState.Success) {
                _selectedVariant.value = variantIdVar

                AppInitializer.instance.tracker.track(
                    "User changed variant",
                    hashMapOf(
                        "song_id" to songId,
                        "variant_id" to variant.variantId,
                        "version_name" to variant.catalog.name
                    ),
                    setOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM)
                )

                // Without a venue the game screen follows; in a venue, DEFAULT stays on this
                // screen, while other action types also move on.
                if (AppInitializer.instance.venueConnection.currentVenue.value == null) {
                    loading.value = false
                    _startGameEvent.value = currentSongLiveData.value
                } else if (variantSelectionActionType == "DEFAULT") {
                    loading.value = false
                } else {
                    loading.value = false
                    _startGameEvent.value = currentSongLiveData.value
                }
            } else if (state is ResourceState.Error) {
                loading.value = false
                // Connection errors get their own message; every other error gets the generic one.
                val errorMessage =
                    SingaApplication.instance.resources.getString(
                        if (state.error is RequestError.Connection) R.string.error_connection
                        else R.string.error_generic_error
                    )
                toastMessages.value = Pair(errorMessage, 0)
            }
        }
    }

    /**
     * The parameter chooses the path: false saves pending changes through setVisible(false), true
     * checks the profile and posts a subscription prompt for the current song. With no loaded
     * song, true does nothing.
     */
    override fun startGame(isLogin: Boolean){
        if(!isLogin){
            setVisible(false)
            return
        }

        val song = currentSongLiveData.value ?: return

        viewModelScope.launch {
            val profileState = awaitResult(userRepository(sdk).getUserProfile())

            if (profileState is ResourceState.Success) {
                loading.value = false
                val profile = profileState.data
                // A missing subscription or missing limits count as unsubscribed and 0.
                val isUserSubscribed = profile?.subscription?.isActive ?: false
                val totalFreePerformanceCount = profile?.limits?.totalFreePerformanceCount ?: 0
                val remainingFreePerformanceCount = profile?.limits?.remainingFreePerformanceCount ?: 0

                // Compares free-performance counts. Example: total 3, remaining 3 gives
                // SUBSCRIBER; total 3, remaining 5 gives SHOW_PREMIUM_AD; total 3, remaining 1
                // gives OUT_OF_SONGS; no limits makes both 0, so SUBSCRIBER.
                when {
                    isUserSubscribed -> premiumPromptEvent.value = Triple(PremiumPromptType.SUBSCRIBER, profile, song)
                    totalFreePerformanceCount == remainingFreePerformanceCount -> premiumPromptEvent.value = Triple(PremiumPromptType.SUBSCRIBER, profile, song)
                    totalFreePerformanceCount < remainingFreePerformanceCount -> premiumPromptEvent.value = Triple(PremiumPromptType.SHOW_PREMIUM_AD, profile, song)
                    else -> {
                        // Only the out-of-songs case is tracked.
                        AppInitializer.instance.tracker.track(
                            "User sees songs out modal when trying to start a new song",
                            hashMapOf("song_id" to song.id),
                            setOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM)
                        )
                        premiumPromptEvent.value = Triple(PremiumPromptType.OUT_OF_SONGS, profile, song)
                    }
                }
            } else if (profileState is ResourceState.Error) {
                loading.value = false
                // Connection errors get their own text; others report that the song failed to
                // load.
                val errorMessage =
                    SingaApplication.instance.resources.getString(
                        if (profileState.error is RequestError.Connection) R.string.error_connection
                        else R.string.error_song_loading_failed
                    )
                toastMessages.value = Pair(errorMessage, 0)
            }
        }
    }

    /**
     * Records the track choice, true meaning VOCAL; setting modeChanged makes setVisible save
     * preferences before starting.
     */
    override fun setLoading(loadingValue: Boolean) {
        modeChanged = true
        vocalTrack = loadingValue
    }

    override fun setMode(mode: Int) {
        _modeLiveData.value = mode
    }

    /**
     * Stores the pending pitch and marks a change, so setVisible saves it instead of going
     * straight to startGame(true).
     */
    override fun setPitch(pitchValue: Int) {
        modeChanged = true
        _pitchLiveData.value = pitchValue
    }

    // Toggles the favorite state of the current song
    override fun clear(){
        val song = currentSongLiveData.value ?: return
        val songIdVar = song.id
        // The target state is the opposite of the store's current favourite ids: a song not in
        // them is added.
        val isFavorite = !AppInitializer.instance.store.favoriteSongIds.value.contains(songIdVar)

        loading.value = true

        // collectLatest handles each emission of the sync flow, so every success, idle or failure
        // emission shows its own toast.
        viewModelScope.launch {
            songRepository(sdk).syncSongs(
                songIdVar, isFavorite, "mySinglists_playlists_allFavorite"
            ).collectLatest { result ->
                if (result is FetchResult.Success) {
                    loading.value = false

                    // Only additions are tracked; both directions toast the song name.
                    if (isFavorite) {
                        AppInitializer.instance.tracker.track(
                            "User favorited a song", hashMapOf(
                                "song_id" to song.id, "title" to song.name, "is_user_favorite" to isFavorite
                            ), setOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM)
                        )

                        toastMessages.value = Pair(
                            "${song.name} ${SingaApplication.instance.resources.getString(R.string.toast_favorite_added)}", 0
                        )
                    }
                    if (!isFavorite) {
                        toastMessages.value = Pair(
                            "${song.name} ${SingaApplication.instance.resources.getString(R.string.toast_favorite_removed)}", 0
                        )
                    }
                } else if (result is FetchResult.Idle) {
                    // An Idle emission is reported as a generic error.
                    loading.value = false
                    toastMessages.value = Pair(
                        SingaApplication.instance.resources.getString(R.string.error_generic_error), 0
                    )
                } else if (result is FetchResult.Failure) {
                    loading.value = false
                    val errorMessage =
                        SingaApplication.instance.resources.getString(
                            if (result.error is RequestError.Connection) R.string.error_connection
                            else R.string.error_song_loading_failed
                        )
                    toastMessages.value = Pair(errorMessage, 0)
                }
            }
        }
    }

    /**
     * Records guide vocals and marks the selection changed, so setVisible checks it and writes
     * Settings.
     */
    override fun setEnabled(isEnabled: Boolean) {
        selectionChanged = true
        guideVocalsEnabled = isEnabled
    }

    // Sends a song request to the venue the user is connected to
    override fun setTitle(name: String) {
        // Needs a selected variant; pitch is the pending one, then the stored one, then 0.
        val variantIdVar = selectedVariantLiveData.value ?: return
        val pitch = _pitchLiveData.value ?: selectedPreferences.value?.pitch ?: 0
        // Queue id from the current venue connection, or -1 when there is none.
        val queueId = AppInitializer.instance.venueConnection.currentVenue.value?.second?.id ?: -1

        val venueState = AppInitializer.instance.session.venueState.value
        // Only a connected venue state sends anything; in any other state the call has no effect.
        if (venueState is VenueState.Connected) {
            val currentVenueId = venueState.venue?.id

            loading.value = true

            viewModelScope.launch {
                // A connected state without a venue id sends nothing.
                if (currentVenueId == null) return@launch

                val queueState = awaitResult(
                    createVenueQueueRepository(venueRepository(sdk))
                        .createVenueQueue(currentVenueId, variantIdVar, queueId, name, pitch)
                )

                if (queueState is ResourceState.Success) {
                    // request may be null, which the request_id property below turns into the text
                    // "null".
                    val request = queueState.data
                    AppInitializer.instance.tracker.track(
                        "User created song request",
                        HashMap<String, Any>(),
                        setOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM)
                    )
                    // Ids are sent as strings to the SEGMENT provider; user_id is passed as read
                    // from the session.
                    val properties = hashMapOf(
                        "request_id" to (request?.id).toString(),
                        "song_id" to (currentSongLiveData.value?.id).toString(),
                        "user_id" to AppInitializer.instance.session.userProfile.value?.userId,
                        "variant_id" to variantIdVar.toString(),
                        "venue_id" to currentVenueId.toString()
                    )
                    AppInitializer.instance.tracker.track(
                        "Venue User Song Request Sent",
                        properties,
                        setOf(AnalyticsProvider.SEGMENT)
                    )

                    loading.value = false
                    toastMessages.value = Pair(
                        SingaApplication.instance.resources.getString(R.string.toast_request_send_success), 0
                    )
                    // After the success toast, requestSendEvent tells the screen the request went
                    // out.
                    _requestSendEvent.value = Unit
                } else if (queueState is ResourceState.Error) {
                    loading.value = false
                    val error = queueState.error
                    // LimitReached gets the max-pending message, connection errors their own, and
                    // other errors the send-failed text.
                    val errorMessage = SingaApplication.instance.resources.getString(
                        if (error is RequestError.Connection) R.string.error_connection
                        else if (error is RequestError.LimitReached) R.string.toast_request_failed_max_pending
                        else R.string.toast_request_send_failed
                    )
                    toastMessages.value = Pair(errorMessage, 0)
                }
            }
        }
    }

    /**
     * Resets the selection to the default that selectVariant picks from the loaded song, or to
     * null when no song is loaded.
     */
    fun reloadSong(){
        _refreshEvent.value = Unit

        _selectedVariant.value = currentSongLiveData.value?.variants?.selectVariant()?.variantId
    }

    /**
     * Builds the view model from the three constructor values; the requested class is not checked,
     * so it must be this view model.
     */
    class Factory(
        private val application: Application,
        private val songId: Int,
        private val variantSelectionActionType: String
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            VariantSelectionViewModel(application, songId, variantSelectionActionType) as T
    }
}

// The names the song screen reads the player view model's protected parts by.
val VariantSelectionViewModel.songState get() = this
/**
 * loading is whatever the player view model's getFavorites() returns; the network paths above set
 * it true before launching and false on the results they handle.
 */
val VariantSelectionViewModel.loading: LiveData<Any> get() = getFavorites()

// The names this view model calls the app's stores by.
private fun songRepository(sdk: DataRepository) = sdk.songListRepository()
private fun SongListRepository.singleSongResource(songId: Int) = loadSingleSong(songId)
private fun createSongVariantStore(repository: SongListRepository) = repository.createBrivaVioStore()
/**
 * Fetches pages of pageSize with source as the list id and builds the paged resource.
 */
private fun BrivaVioStore.songVariants(songId: Int, pageSize: Int, source: String) = fetchVariants(songId, pageSize, listId = source).built()
/**
 * The flow of pages is the paged resource's resource.
 */
private val <T : Any> PagedResource<T>.pagingFlow get() = resource
private fun variantRepository(sdk: DataRepository) = sdk.toVariantRepository()
private fun userRepository(sdk: DataRepository) = sdk.createUserRepository()
/**
 * The user profile is the observed user result.
 */
private fun UserRepository.getUserProfile() = observeUserResult()
/**
 * A success state's data is the resource it carries.
 */
private val <T> ResourceState.Success<T>.data get() = resource
private fun venueRepository(sdk: DataRepository) = sdk.toVenueStore()
private fun createVenueQueueRepository(repository: VenueRepository) = repository.createVenueQueueRepository()
/**
 * Arguments pass through to sendRequest in the same order.
 */
private fun VenueQueueRepository.createVenueQueue(venueId: Int, variantId: Int, queueId: Int, name: String, pitch: Int) =
    sendRequest(venueId, variantId, queueId, name, pitch)
