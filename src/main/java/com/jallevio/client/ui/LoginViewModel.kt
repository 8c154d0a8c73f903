/*
 * Signs a user in from a username and password, reports progress and errors through LiveData, and
 * publishes the signed-in profile only after three follow-up fetches have settled. login checks
 * the input and collects the sign-in flow. On success it sends analytics events and passes the
 * profile to loadUser. loadUser starts three independent fetches, each of which sets its own flag
 * and calls publishIfReady; that method posts the user once all three flags are true. The view
 * model serves as its own login and signup listener, so both paths share this state.
 */
package com.jallevio.client.ui

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import auth.LoginListener
import auth.SignupListener
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import app.common.AnalyticsProvider
import app.common.PlayerViewModel
import app.core2.FavoriteType
import app.core2.RequestError
import io.sentry.Sentry
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.model.UserProfile
import app.flow.awaitTerminal
import app.flow.toCallState
import app.sync.FetchResult
import app.sync.ResourceState
import app.sync.favoritesRepository
import app.sync.createResultStore
import app.sync.toArtistStore
import app.sync.toVariantRepository

class LoginViewModel(application: Application) :
    PlayerViewModel(application),
    SignupListener,
    LoginListener {
    /**
     * Each error is a message paired with a boolean: the empty-field case posts false, and an
     * unrecognised request error posts an empty message with true.
     */
    private val errors = MutableLiveData<Pair<String, Boolean>>()
    private val loggedInUser = MutableLiveData<UserProfile>()

    /**
     * These read-only views are what getUser and getErrors hand out, so observers can read values
     * but cannot post them.
     */
    private val errorsView: LiveData<Pair<String, Boolean>> = errors
    private val loggedInUserView: LiveData<UserProfile> = loggedInUser

    /**
     * Both listener properties return this same instance, so login and signup callers drive one
     * view model and share its LiveData and flags.
     */
    val loginListener: LoginListener = this

    val signupListener: SignupListener = this

    // The names it reads its loading state and messages by.
    private fun getLoading() = songState
    private fun getEvents() = errorMessages

    /**
     * Each flag is set to true by one fetch in loadUser and read together in publishIfReady;
     * nothing in this class sets them back to false.
     */
    private var profileLoaded = false
    private var subscriptionLoaded = false
    private var settingsLoaded = false

    override fun getUser(): LiveData<UserProfile> = loggedInUserView
    override fun getErrors(): LiveData<Pair<String, Boolean>> = errorsView

    override fun login(
        username: String,
        password: String
    ) {
        // Returns before any network work if either field is empty; a string of spaces still
        // passes, because isNotEmpty checks only the length.
        if (!username.isNotEmpty() || !password.isNotEmpty()) {
            errors.postValue(
                Pair(
                    SingaApplication
                        .getInstance()
                        .resources
                        .getString(R.string.error_login_empty_field),
                    false
                )
            )
            return
        }

        // The collection runs in viewModelScope, so it stops when the view model is cleared.
        viewModelScope.launch {
            // Every emitted state, including loading, is mirrored into the loading LiveData before
            // its type is checked.
            repository.createResultStore().signIn(username, password).collect { r ->
                getLoading().postValue(r.toCallState())
                if (r is ResourceState.Success) {
                    // A success that carries no resource ends handling of that emission only, and
                    // collection goes on with the next one.
                    val loggedInUser =
                        r.resource ?: return@collect

                    val analytics = AppInitializer.getInstance().analytics

                    // Identifies the user to analytics by name, id as a string and resource id
                    // before the events below are sent.
                    analytics.accessResource(
                        loggedInUser.username,
                        loggedInUser.id.toString(),
                        loggedInUser.resourceId,
                        null
                    )

                    analytics.trackEvent(
                        "User log-in started",
                        hashMapOf(
                            "Authenticator" to "Acme"
                        ),
                        listOf(
                            AnalyticsProvider.MIXPANEL,
                            AnalyticsProvider.INTERCOM
                        )
                    )

                    analytics.trackEvent(
                        "User log-in finished",
                        hashMapOf(
                            "Authenticator" to "Acme"
                        ),
                        listOf(
                            AnalyticsProvider.MIXPANEL,
                            AnalyticsProvider.INTERCOM
                        )
                    )
                    // The user_id sent here is the profile hash, not the numeric id passed to
                    // accessResource above.
                    analytics.trackEvent(
                        "User Logged In",
                        hashMapOf(
                            "user_id" to loggedInUser.hash
                        ),
                        listOf(AnalyticsProvider.SEGMENT)
                    )
                    // A private preferences file keyed by event name records one-time events, so
                    // the first-login event is sent once until the app's data is cleared.
                    val sharedPref =
                        SingaApplication
                            .getInstance()
                            .getSharedPreferences(
                                "firstTimeTrackingEvents",
                                Context.MODE_PRIVATE
                            )
                    val stateExists =
                        sharedPref.getBoolean("User First Logged In", false)
                    if (!stateExists) {
                        analytics.trackEvent(
                            "User First Logged In",
                            hashMapOf(
                                "user_id" to loggedInUser.hash
                            ),
                            listOf(AnalyticsProvider.SEGMENT)
                        )
                        // The flag is written only after the event is sent; apply saves the change
                        // in the background.
                        sharedPref.edit().putBoolean("User First Logged In", true).apply()
                    }

                    // The sign-in result never posts the user directly; publication waits for
                    // loadUser's fetches.
                    loadUser(loggedInUser)
                } else if (r is ResourceState.Error) {
                    val error = r.error
                    // Unexpected and Generic errors both show the generic message, and only
                    // Unexpected errors that carry a throwable are also sent to Sentry.
                    if (error is RequestError.Unexpected) {
                        error.throwable?.let(Sentry::captureException)
                        getEvents().postValue(
                            Pair(
                                SingaApplication
                                    .getInstance()
                                    .resources
                                    .getString(R.string.error_generic_error),
                                0
                            )
                        )
                    } else if (error is RequestError.Generic) {
                        getEvents().postValue(
                            Pair(
                                SingaApplication
                                    .getInstance()
                                    .resources
                                    .getString(R.string.error_generic_error),
                                0
                            )
                        )
                    } else if (error is RequestError.Connection) {
                        getEvents().postValue(
                            Pair(
                                SingaApplication
                                    .getInstance()
                                    .resources
                                    .getString(R.string.error_connection),
                                0
                            )
                        )
                    } else {
                        // Any other error type goes to the errors LiveData with an empty message,
                        // not to the events LiveData used by the other branches.
                        errors.postValue(Pair("", true))
                    }
                }
            }
        }
    }

    // Loads the remaining user data; the user is published once all three loads have finished.
    private fun loadUser(loggedInUser: UserProfile) {
        // This fetch runs in viewModelScope, while the other two use GlobalScope, so only this one
        // is cancelled when the view model is cleared.
        viewModelScope.launch {
            val state = AppInitializer.getInstance().store.toVariantRepository().observeVariants().awaitTerminal()
            // A flag is set only when the awaited result is not Loading. For example, if variants
            // and favourites both finish but the artist fetch returns Loading, subscriptionLoaded
            // stays false and the user is never posted.
            if (state !is FetchResult.Loading) {
                settingsLoaded = true
                publishIfReady(loggedInUser)
            }
        }

        GlobalScope.launch {
            val state = AppInitializer
                .getInstance()
                .store
                .favoritesRepository()
                .observeFavorites(mutableListOf(FavoriteType.EVERYTHING))
                .awaitTerminal()
            if (state !is FetchResult.Loading) {
                profileLoaded = true
                publishIfReady(loggedInUser)
            }
        }
        GlobalScope.launch {
            val state = AppInitializer.getInstance().store.toArtistStore().fetch().awaitTerminal()
            if (state !is FetchResult.Loading) {
                subscriptionLoaded = true
                publishIfReady(loggedInUser)
            }
        }
    }

    /**
     * Synchronized on the instance because the three fetches can finish on different threads.
     * Whichever call sees all three flags true posts the user.
     */
    @Synchronized
    private fun publishIfReady(loggedInUser: UserProfile) {
        if (profileLoaded && settingsLoaded && subscriptionLoaded) {
            this.loggedInUser.postValue(loggedInUser)
        }
    }

    /**
     * Ignores modelClass and always builds a LoginViewModel for the given application, so the
     * unchecked cast holds only when callers request that class.
     */
    class LoginViewModelFactory(
        private val application: Application
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return LoginViewModel(application) as T
        }
    }
}
