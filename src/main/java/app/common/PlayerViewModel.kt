/*
 * Routes menu actions chosen in the UI to a handler picked by the type of the action's related
 * object. It collects each handler's result flow and republishes the state, message and dialog
 * outcome through the LiveData streams this class exposes. Any action filter is consulted first.
 * After that, the first matching type branch handles the action and returns. handleEvent reads the
 * user profile once before a song starts and emits which subscription prompt to show.
 */
package app.common

import android.app.Activity
import android.app.Application
import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.core2.DataRepository
import app.core2.RequestError
import app.flow.awaitTerminal
import app.flow.hasFinished
import app.model.Artist2
import app.model.PlaylistEntity
import app.model.QueueEntry
import app.model.Song2
import app.model.UserProfile
import app.sync.FetchResult
import app.sync.ResourceState
import app.sync.createUserRepository
import app.sync.toStore
import app.ui.PlaylistEntryObject
import app.ui.SubscriptionPrompt
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import kotlinx.coroutines.launch
import androidx.navigation.NavController

/**
 * Serves as both LibraryDataSource and ActivityNavigator, and navigator and songActions point back
 * at this instance by default. They are open, so a subclass can delegate either role elsewhere.
 */
open class PlayerViewModel constructor(application: Application) : AndroidViewModel(application), LibraryDataSource, ActivityNavigator {
    /**
     * When set and it returns true for an action, showInActivity stops before any handler runs, so
     * the filter consumes that action.
     */
    private var actionFilter: ((MenuAction) -> Boolean)? = null
    val repository: DataRepository = AppInitializer.sdkInstance.store
    open val navigator: ActivityNavigator = this
    open val songActions: LibraryDataSource = this
    /**
     * Receives the first element of every handler emission, so observers of getRecentSongs see the
     * latest state of whichever action emitted last.
     */
    protected val songState = MediatorLiveData<FetchResult<*>>()
    /**
     * Holds a message text and an Int. Handlers set it only when their emission carries a message,
     * and handleEvent always passes 0 as the Int.
     */
    protected val errorMessages = OneTimeLiveData<Pair<String, Int>>()
    /**
     * Carries dialog outcomes to the UI: confirmation required, dismissed, variant required or
     * completed.
     */
    protected val uiEvents = OneTimeLiveData<SongMenuResult>()
    private val dialogEvents = OneTimeLiveData<DialogAction>()
    protected val modalEvents = SingleEventLiveData<NavigateBackEvent>()
    @JvmField protected val navigationEvents = SingleEventLiveData<Any>()
    protected val loading get() = navigationEvents
    /**
     * Emitted only by handleEvent: the prompt kind, the user profile (possibly null) and the song
     * that was about to start.
     */
    protected val subscriptionEvents = SingleEventLiveData<Triple<SubscriptionPrompt, UserProfile?, Song2>>()

    /**
     * The getters hand out the mutable streams typed as read-only LiveData, so only this class and
     * its subclasses can post values.
     */
    final override fun getRecentSongs(): LiveData<FetchResult<*>> = songState

    final override fun getStatus(): LiveData<Pair<String, Int>> = errorMessages

    final override fun getSettings(): LiveData<SongMenuResult> = uiEvents

    private val dialogEventsData: LiveData<DialogAction> = dialogEvents

    final override fun getSearchResults(): LiveData<NavigateBackEvent> = modalEvents

    final override fun getFavorites(): LiveData<Any> = navigationEvents

    /**
     * asLiveData collects the repository flow only while the LiveData has active observers.
     */
    private val queueData = AppInitializer.sdkInstance.store.ratings.asLiveData()
    final override fun getQueue() = queueData

    private val preferencesData = AppInitializer.sdkInstance.store.tags.asLiveData()

    private val historyData = AppInitializer.sdkInstance.store.languages.asLiveData()
    final override fun getHistory() = historyData

    final override fun getDownloads(): LiveData<Triple<SubscriptionPrompt, UserProfile?, Song2>> = subscriptionEvents

    /**
     * Always starts with "en", then adds each system locale's language except "en", in system
     * order. For system locales fr-FR, en-US and de-DE the result is [en, fr, de]. Two regional
     * variants of one language add that language twice.
     */
    protected val supportedLocales: List<String>
        get() {
            val configurationCompat =
                ConfigurationCompat.getLocales(Resources.getSystem().configuration)
            val result = mutableListOf("en")
            for (i in 0..<configurationCompat.size()) {
                var language: String? = null
                val locale = configurationCompat.get(i)
                if (locale != null) {
                    language = locale.language
                }
                // Skips null locales and English, since "en" is already first in the list.
                if (language != "en" && language != null) {
                    result.add(language)
                }
            }
            return result
        }

    /**
     * Passing null removes the filter, so every action goes to the type dispatch again.
     */
    protected fun setActionFilter(filter: ((MenuAction) -> Boolean)?) {
        actionFilter = filter
    }

    /**
     * Same as setActionFilter with a non-null handler. A true return means the action was handled
     * here.
     */
    protected fun setActionHandler(handler: (MenuAction) -> Boolean) = setActionFilter(handler)

    /**
     * Each handler returns a nullable flow; when it is null nothing is collected. Collection runs
     * in viewModelScope, so it stops when the ViewModel is cleared. It runs on the main
     * dispatcher, which is why LiveData.value can be assigned directly.
     */
    override fun showInActivity(activity: Activity, action: MenuAction, navController: NavController) {
        val filter = actionFilter
        if (filter != null && filter.invoke(action)) {
            return
        }
        val relatedObject = action.relatedObject
        if (relatedObject is Artist2) {
            val artistFlow = ArtistActions.handleAction(
                activity,
                action.name,
                relatedObject,
                navController
            )
            viewModelScope.launch {
                // Emissions are cast to a Triple of state, optional message and optional dialog
                // action.
                artistFlow?.collect { it as Triple<FetchResult<*>, Pair<String, Int>?, Any?>
                    songState.value = it.first
                    val message = it.second
                    if (message != null) {
                        errorMessages.value = Pair(message.first, message.second)
                    }
                }
            }
            return
        }
        if (relatedObject is PlaylistEntity) {
            val playlistFlow = PlaylistMenu.onMenuItemClick(
                activity,
                action.name,
                relatedObject,
                navController
            )
            viewModelScope.launch {
                playlistFlow?.collect {
                    songState.value = it.first
                    val message = it.second
                    if (message != null) {
                        errorMessages.value = Pair(message.first, message.second)
                    }
                    val dialog = it.third
                    if (dialog != null) {
                        // Only confirmation and dismissal are mapped to UI results. Any other
                        // dialog action is ignored.
                        if (dialog is DialogAction.OpenConfirmationDialog) {
                            uiEvents.value = SongMenuResult.RequiresConfirmation(dialog.action)
                        } else if (dialog is DialogAction.DismissDialog) {
                            uiEvents.value = SongMenuResult.Dismissed()
                        }
                    }
                }
            }
            return
        }
        if (relatedObject is QueueEntry) {
            // A queue entry supports only removal. The action name is compared with the localized
            // resource string, so it must carry the exact displayed label.
            if (action.name != SingaApplication.instance.baseContext.resources
                    .getString(R.string.action_generic_remove_song)
            ) return

            viewModelScope.launch {
                // Suspends until the removal flow reaches its end. The result is not published to
                // songState or errorMessages.
                repository.toStore().remove(relatedObject.id)
                    .awaitTerminal()
            }
            return
        }
        if (relatedObject is PlaylistEntryObject) {
            val entryFlow = SongActions.handleOption(
                activity,
                action.name,
                relatedObject,
                navController
            )
            viewModelScope.launch {
                entryFlow?.collect {
                    songState.value = it.first
                    val message = it.second
                    if (message != null) {
                        errorMessages.value = Pair(message.first, message.second)
                    }
                    // A successful playlist-entry action also asks the screen to navigate back.
                    if (it.first is FetchResult.Success<*>) modalEvents.value =
                        NavigateBackEvent()
                }
            }
            return
        }
        if (relatedObject is Song2) {
            val songFlow = SongMenuActions.showSong(
                activity,
                action.name,
                relatedObject,
                SearchScope.SONG,
                navController
            )
            viewModelScope.launch {
                songFlow?.collect {
                    songState.value = it.first
                    val message = it.second
                    if (message != null) {
                        errorMessages.value = Pair(message.first, message.second)
                    }
                    // A variant dialog is honoured only on Failure. The UI is asked to choose a
                    // variant, and the original action is carried along so it can run again
                    // afterwards.
                    if (it.first is FetchResult.Failure) {
                        val dialog = it.third
                        if (dialog is DialogAction.OpenVariantSelectionDialog) {
                            uiEvents.value = SongMenuResult.RequiresVariant(
                                dialog.song,
                                dialog.variantSelectionActionType,
                                action
                            )
                        }
                    }
                }
            }
            return
        }
        if (relatedObject is SendSongRequest) {
            val requestFlow = SongRequests.factory.createFromAction(action.name, relatedObject)
            viewModelScope.launch {
                requestFlow?.collect { it as Triple<FetchResult<*>, Pair<String, Int>?, Any?>
                    songState.value = it.first
                    val message = it.second
                    if (message != null) {
                        errorMessages.value = Pair(message.first, message.second)
                    }
                    // The analytics event is sent only after a successful request, with an empty
                    // property map, to two providers.
                    if (it.first is FetchResult.Success<*>) {
                        val songRequestEventData: MutableMap<String, Any?> = HashMap()
                        AppInitializer.sdkInstance.trackerfy.trackEvent(
                            "User created song request",
                            songRequestEventData,
                            listOf(
                                AnalyticsProvider.MIXPANEL,
                                AnalyticsProvider.INTERCOM
                            )
                        )
                    }
                }
            }
            return
        }
        if (relatedObject is SongSettingsContainer) {
            val variantChangeFlow = BrivaVioChanger.dispatch(action.name, relatedObject)
            viewModelScope.launch {
                variantChangeFlow?.collect { it as Triple<FetchResult<*>, Pair<String, Int>?, Any?>
                    songState.value = it.first
                    val message = it.second
                    if (message != null) {
                        errorMessages.value = Pair(message.first, message.second)
                    }
                    // Only a successful variant change closes the menu, through Completed.
                    if (it.first is FetchResult.Success<*>) uiEvents.value =
                        SongMenuResult.Completed()
                }
            }
            return
        }
        if (relatedObject is TermsOfUseContainer) {
            val legalFlow = LegalLinks.openLegalLink(
                activity,
                action.name
            )
            viewModelScope.launch {
                // Legal-link actions publish only state and messages, with no dialog handling.
                legalFlow?.collect {
                    songState.value = it.first
                    val message = it.second
                    if (message != null) {
                        errorMessages.value = Pair(message.first, message.second)
                    }
                }
            }
            return
        }
        if (relatedObject is VariantContainer) {
            val variantFlow = VariantActionFactory.create(action.name, relatedObject)
            viewModelScope.launch {
                // Unlike the other branches, these emissions expose named fields, including the
                // object the following action should act on.
                variantFlow?.collect {
                    songState.value = it.state
                    val message = it.message
                    if (message != null) {
                        errorMessages.value = Pair(message.first, message.second)
                    }
                    if (it.state is FetchResult.Success<*>) {
                        val dialog = it.dialog
                        if (dialog is DialogAction.ConfirmDialog) {
                            uiEvents.value = SongMenuResult.Completed()
                            // Continue with the action that was waiting for the variant choice
                            val followingAction = action.followingMenuAction
                            if (followingAction != null) {
                                // The call re-enters showInActivity, so the filter is checked
                                // again. The branch is then chosen by the type of the emitted
                                // object, not by the VariantContainer.
                                showInActivity(
                                    activity,
                                    MenuAction(
                                        followingAction.name,
                                        it.relatedObject,
                                        null
                                    ),
                                    navController
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Suspends until the user-profile request finishes, then emits exactly one prompt on success
     * or one message on error. Any other final state emits nothing.
     */
    override fun handleEvent(song: Song2) {
        viewModelScope.launch {
            repository.createUserRepository()
                .observeUserResult()
                .hasFinished()
                .let { state ->
                    if (state is ResourceState.Success<*>) {
                        // The resource is cast to a nullable profile, so every field read below
                        // falls back to a default.
                        val data = state.resource as UserProfile?
                        // Decide which prompt to show before the song starts
                        val isSubscribed = data?.subscription?.isActive ?: false
                        val remainingSongs = data?.limits?.remainingFreePerformanceCount ?: 0
                        val maxSongs = data?.limits?.totalFreePerformanceCount ?: 0
                        if (isSubscribed) {
                            subscriptionEvents.setValue(
                                Triple(SubscriptionPrompt.SUBSCRIBER, data, song)
                            )
                        } else if (remainingSongs == maxSongs) {
                            subscriptionEvents.setValue(
                                Triple(SubscriptionPrompt.SUBSCRIBER, data, song)
                            )
                        } else if (remainingSongs < maxSongs) {
                            subscriptionEvents.setValue(
                                Triple(SubscriptionPrompt.SHOW_PREMIUM_AD, data, song)
                            )
                        } else {
                            // The final branch records an analytics event with the song id before
                            // emitting OUT_OF_SONGS.
                            val outOfSongsData = hashMapOf("song_id" to song.id)
                            AppInitializer.sdkInstance.trackerfy.trackEvent(
                                "User sees songs out modal when trying to start a new song",
                                outOfSongsData,
                                listOf(
                                    AnalyticsProvider.MIXPANEL,
                                    AnalyticsProvider.INTERCOM
                                )
                            )
                            subscriptionEvents.setValue(
                                Triple(SubscriptionPrompt.OUT_OF_SONGS, data, song)
                            )
                        }
                    } else if (state is ResourceState.Error) {
                        // Connection failures get the connection message, and every other request
                        // error gets the generic loading-failure message.
                        if (state.error is RequestError.Connection) {
                            errorMessages.value = Pair(
                                SingaApplication.instance.resources.getString(
                                    R.string.error_connection
                                ), 0
                            )
                        } else {
                            errorMessages.value = Pair(
                                SingaApplication.instance.resources.getString(
                                    R.string.error_song_loading_failed
                                ), 0
                            )
                        }
                    }
                }
        }
    }
}
