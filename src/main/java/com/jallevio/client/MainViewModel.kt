/*
 * Backs the main screen by turning incoming links, product choices, back requests and refresh
 * calls into LiveData events that the activity observes, and by showing the rating dialog when
 * stored counters allow it. handleDeepLink tries a fixed sequence of patterns and emits a
 * navigation event for the first match; any other link is loaded through a page loader and emitted
 * as ContentLoaded only on success. States from image picking are fed into songState until one is
 * Success or Failure. ViewModelFactory builds the instance from an Application.
 */
package com.jallevio.client

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import api.SearchResult
import app.common.AppUtils
import app.common.ImagePicker
import app.common.NavigateBackEvent
import app.common.PlayerViewModel
import app.common.SingleEventLiveData
import app.core2.AppEvent
import app.flow.hasFinished
import host.MainHost
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.brivavio.ProductType
import app.brivavio.RateAppDialog
import app.sync.FetchResult
import app.sync.ResourceState
import app.sync.createPageLoader
import app.sync.createUserRepository
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * Implements both LiveDataSource and MainHost itself, so asHost and asNavigator return this same
 * instance.
 */
class MainViewModel(application: Application) : PlayerViewModel(application), LiveDataSource,
    MainHost {

    init {
        // Collects the repository event stream for as long as viewModelScope lives;
        // AppEvent.Action values reach an empty branch, and no event causes any work.
        viewModelScope.launch {
            repository.events.collect { action ->
                if (action is AppEvent.Action) {
                    // Actions are not handled here
                }
            }
        }

        viewModelScope.launch {
            // first() suspends until the user result flow emits once; the coroutine then ends and
            // the value is dropped.
            repository.createUserRepository().observeUserResult().first()
        }
    }

    val asHost: MainHost
        get() = this

    val asNavigator: LiveDataSource
        get() = this

    // The names MainActivity reads them by.
    val host get() = asHost
    val navigator2 get() = asNavigator
    val libraryDataSource get() = songActions
    val actionDispatcher get() = asHost
    // A product bought from the premium prompt lets the song screen start its game.
    val gameState get() = this
    /**
     * startEvents is the same LiveData as getError(), so it delivers each ProductType passed to
     * dispatchAction.
     */
    val startEvents get() = getError()

    private val backEvents = SingleEventLiveData<NavigateBackEvent>()

    private val actions = SingleEventLiveData<ProductType>()
    private val deepLinkEvents = SingleEventLiveData<NavigationEvent>()

    private val refreshTrigger = SingleEventLiveData<Unit>()


    /**
     * Each getter maps to a field by its type rather than by its name: getProgress returns
     * deep-link navigation events, getError returns dispatched product types, getResult returns
     * back events, and getLoading returns refresh pulses.
     */
    override fun getProgress(): LiveData<NavigationEvent> = deepLinkEvents

    override fun getError(): LiveData<ProductType> = actions

    override fun getResult(): LiveData<NavigateBackEvent> = backEvents

    override fun getLoading(): LiveData<Unit> = refreshTrigger

    /**
     * Shows RateAppDialog only when the counters in the ratingValues preferences allow it and the
     * current user has an active subscription; a null user, subscription or isActive counts as not
     * subscribed. This method only reads the preferences and never writes them.
     */
    override fun showRatingPromptIfNeeded(context: Context) {
        val ratingValues: SharedPreferences =
            context.getSharedPreferences("ratingValues", Context.MODE_PRIVATE)
        val currentUserProfile = AppInitializer.instance().store.currentUser.value
        val userHasSubscribed: Boolean
        userHasSubscribed = currentUserProfile?.subscription?.isActive ?: false
        // in DD/MM/YYYY format
        @SuppressLint("SimpleDateFormat") val df =
            SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        // Get todays date
        val d = Date(System.currentTimeMillis())

        // Formats the date and stores it in a string
        val currentDate = df.format(d)

        // Retrieves a string for the last saved "lastSeen" date from shared preferences
        val lastSeen = ratingValues.getString("lastSeen", null)

        // When no lastSeen is saved, the dialog needs songCount of at least 1 and totalSongCount
        // of at least 20; songCount 1 with totalSongCount 19 shows nothing.
        if (lastSeen == null) {
            if (ratingValues.getInt("songCount", 0) >= 1 && userHasSubscribed && (ratingValues.getInt(
                    "totalSongCount",
                    0
                ) >= 20)
            ) {
                RateAppDialog(context).show()
            }
        } else {
            // Once lastSeen exists, every condition must hold: more than 30 days since lastSeen,
            // fewer than 2 feedback declines, fewer than 3 rating declines, fewer than 3 showings,
            // no rating or feedback given yet, and an active subscription; exactly 30 days is not
            // enough.
            if (ratingValues.getInt("songCount", 0) >= 1) {
                if (AppUtils.getDaysBetween(lastSeen, currentDate) > 30 && ratingValues.getInt(
                        "timesDeclinedFeedback",
                        0
                    ) < 2 && ratingValues.getInt(
                        "timesDeclinedRating",
                        0
                    ) < 3 && ratingValues.getInt("howManyTimesDialogSeen", 0) < 3 && !ratingValues.getBoolean(
                        "hasRatedOrGivenFeedback", false
                    ) && userHasSubscribed
                ) {
                    RateAppDialog(context).show()
                }
            }
        }

    }


    override fun refresh() {
        // The Unit value carries no data and only tells observers of getLoading() to react.
        refreshTrigger.value = Unit
    }

    override fun observeQueue() {
        viewModelScope.launch {
            repository.createUserRepository().observeUserResult().hasFinished()
        }
    }


    override fun onActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        currentPhotoPath: String?
    ) {
        // Nothing happens when handleResult returns null; otherwise each state the returned flow
        // emits is copied into songState.
        ImagePicker.handleResult(
            activity,
            requestCode,
            resultCode,
            data,
            currentPhotoPath,
            viewModelScope
        )?.let {
            val source = it.asLiveData()
            songState.addSource(source) { v ->
                songState.value = v

                // Intermediate states keep the source attached; removing it on Success or Failure
                // stops this pick from feeding songState any further.
                if (v is FetchResult.Success || v is FetchResult.Failure) {
                    // Release the observation with the source directly in case of failure or success
                    songState.removeSource(source)
                }
            }
        }

    }

    override fun dispatchAction(action: ProductType) {
        // Sets the value directly, so this must be called on the main thread, as LiveData.setValue
        // requires.
        actions.value = action
    }

    /**
     * These are plain classes without equals, so every emitted event is a distinct object; only
     * ContentLoaded carries data, the SearchResult loaded for a link.
     */
    sealed class NavigationEvent {
        class HotSongsNavigation : MainViewModel.NavigationEvent()
        class TopSongsNavigation : MainViewModel.NavigationEvent()
        class LatestSongsNavigation : MainViewModel.NavigationEvent()
        class SongsNavigation : MainViewModel.NavigationEvent()
        class PlaylistsNavigation : MainViewModel.NavigationEvent()
        class VenuesNavigation : MainViewModel.NavigationEvent()
        class PremiumNavigation : MainViewModel.NavigationEvent()
        class ContentLoaded(val content: SearchResult) : MainViewModel.NavigationEvent()


    }

    override fun handleDeepLink(url: String) {
        val hotSintRegex = Pattern.compile("https://karaoke.example/karaoke/venues")
        val hotSintRegexByLanguage = Pattern.compile("https://karaoke.example/(.*?)/karaoke/venues")
        val hotSintRegex2 = Pattern.compile("https://karaoke.example/songs\\?sort=latest")
        val hotSintRegex2ByLanguage = Pattern.compile("https://karaoke.example/(.*?)/songs\\?sort=latest")
        val hotSintRegex3 = Pattern.compile("https://karaoke.example/songs\\?sort=top")
        val hotSintRegex3ByLanguage = Pattern.compile("https://karaoke.example/(.*?)/songs\\?sort=top")
        val hotSintRegex4 = Pattern.compile("https://karaoke.example/songs\\?sort=hot")
        val hotSintRegex4ByLanguage = Pattern.compile("https://karaoke.example/(.*?)/songs\\?sort=hot")
        val hotSintRegex5 = Pattern.compile("https://karaoke.example/songs")
        val hotSintRegex5ByLanguage = Pattern.compile("https://karaoke.example/(.*?)/songs")
        val hotSintRegex6 = Pattern.compile("https://karaoke.example/playlists")
        val hotSintRegex6ByLanguage = Pattern.compile("https://karaoke.example/(.*?)/playlists")
        val hotSintRegex7 = Pattern.compile("app://premium-client.example")
        if (hotSintRegex.matcher(url).matches() || hotSintRegexByLanguage.matcher(url)
                .matches()
        ) {

            deepLinkEvents.value = MainViewModel.NavigationEvent.VenuesNavigation()
        } else if (hotSintRegex2.matcher(url).matches() || hotSintRegex2ByLanguage.matcher(
                url
            ).matches()
        ) {
            deepLinkEvents.value = MainViewModel.NavigationEvent.LatestSongsNavigation()
        } else if (hotSintRegex5.matcher(url).matches() || hotSintRegex5ByLanguage.matcher(
                url
            ).matches()
        ) {
            // This branch is reached only for URLs ending exactly in /songs, because matches()
            // rejects a trailing ?sort query; sorted song links fall through to the branches
            // below.
            deepLinkEvents.value = MainViewModel.NavigationEvent.SongsNavigation()
        } else if (hotSintRegex3.matcher(url).matches() || hotSintRegex3ByLanguage.matcher(
                url
            ).matches()
        ) {
            deepLinkEvents.value = MainViewModel.NavigationEvent.TopSongsNavigation()
        } else if (hotSintRegex4.matcher(url).matches() || hotSintRegex4ByLanguage.matcher(
                url
            ).matches()
        ) {
            deepLinkEvents.value = MainViewModel.NavigationEvent.HotSongsNavigation()
        } else if (hotSintRegex6.matcher(url)
                .matches() || hotSintRegex6ByLanguage.matcher(url).matches()
        ) {
            deepLinkEvents.value = MainViewModel.NavigationEvent.PlaylistsNavigation()
        } else if (hotSintRegex6.matcher(url).matches() || hotSintRegex7.matcher(url)
                .matches()
        ) {
            deepLinkEvents.value = MainViewModel.NavigationEvent.PremiumNavigation()
        } else {
            // Any URL that no pattern matches is fetched as page content rather than mapped to a
            // fixed screen.
            loadUrl(URL(url))
        }
    }

    override fun showHome() {
        backEvents.value = NavigateBackEvent()
    }

    private fun loadUrl(loadUrl: URL) {
        // viewModelScope dispatches on the main thread, so assigning deepLinkEvents.value after
        // the load is allowed; any state other than Success produces no event.
        viewModelScope.launch {
            val state = (
                AppInitializer.instance().store.createPageLoader().load(loadUrl)
            ).hasFinished()
            if (state is ResourceState.Success<SearchResult>) {
                deepLinkEvents.value =
                    MainViewModel.NavigationEvent.ContentLoaded(
                        state.resource
                    )
            }
        }
    }

    class ViewModelFactory(private val application: Application) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always returns a new MainViewModel through an unchecked cast, so
         * it must only be asked for MainViewModel.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MainViewModel(application) as T
        }
    }

}
