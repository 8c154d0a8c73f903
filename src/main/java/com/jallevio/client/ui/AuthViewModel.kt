/*
 * Runs social sign-in for the onboarding screens. Google goes through an AppAuth
 * authorization-code flow and Facebook through a LoginManager callback, and both end in
 * signInWithToken, which trades the provider token for a user through the sign-in store and
 * collects the resulting states. A new account is posted to the UI-state LiveData at once. A
 * returning user is posted only after prefetchUserData sees three separate fetches finish, with
 * publishIfReady checking three shared flags. Analytics events are sent at each stage, and
 * failures go to errorMessages as a localized string with 0 as the second value. The same members
 * are exposed under several property names so both onboarding versions can bind to one instance.
 */
package com.jallevio.client.ui

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import auth.AuthNavigator
import auth.SignupNavigator
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import com.jallevio.sdk.networking.SocialProvider
import app.common.AnalyticsProvider
import app.common.PlayerViewModel
import app.flow.awaitTerminal
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.model.UserProfile
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import app.core2.FavoriteType
import app.sync.FetchResult
import app.sync.ResourceState
import app.sync.favoritesRepository
import app.sync.toArtistStore
import app.sync.createResultStore
import app.sync.toVariantRepository
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import java.util.Date
import java.util.HashMap

class AuthViewModel(application: Application) : PlayerViewModel(application), SignupNavigator, AuthNavigator {

        /**
         * The class implements both navigator interfaces itself, so authNavigator and
         * signupNavigator are this same instance seen through each interface.
         */
        val authNavigator: AuthNavigator = this
        val signupNavigator: SignupNavigator = this

        /**
         * This is the backing store for getUiState. It is written only with postValue, so
         * callbacks and coroutines off the main thread can publish to it too.
         */
        private val mutableLiveData = MutableLiveData<UserProfile>()
        private val liveData: LiveData<UserProfile> = mutableLiveData

        /**
         * The init block registers this manager with LoginManager. The Facebook callback only
         * fires if the hosting screen forwards its activity results here, through repository2 or
         * callbackManager.
         */
        val repository3: CallbackManager = CallbackManager.Factory.create()

        // The names the onboarding screen reads them by.
        val authActions get() = authNavigator
        val userSession get() = signupNavigator
        val repository2 get() = repository3
        /**
         * The JvmName keeps this alias's Java getter apart from getUiState below, which returns
         * the user LiveData instead.
         */
        @get:JvmName("getUiStateSource") val uiState get() = songActions

        // The names the other onboarding version (RegisterOrLoginFragment) reads them by.
        @get:JvmName("getStatusSource") val status get() = songActions
        val accountRepository get() = signupNavigator
        val callbackManager get() = repository3
        val linkHandler get() = navigator
    /**
     * Built once in init and reused by every Google sign-in attempt.
     */
    private val authRequest: AuthorizationRequest

    // track stores for prefetch in acct success
    private var hasProfile = false
    /**
     * Each flag is set by exactly one prefetch in prefetchUserData and read together in
     * publishIfReady. Nothing in this class resets them.
     */
    private var hasAccount = false
    private var hasSubscriptions = false

    init {
        // Registering in init puts the callback in place before any Facebook login can deliver a
        // result to repository3.
        LoginManager.getInstance().registerCallback(repository3, createFacebookCallback())

        // AppAuth
        val serviceConfig = AuthorizationServiceConfiguration(
            Uri.parse("https://accounts.google.com/o/oauth2/v2/auth"),
            Uri.parse("https://www.googleapis.com/oauth2/v4/token")
        )

        val googleRedirectUri: Uri = Uri.parse("com.jallevio.client:/oauth2redirect")

        // The "code" response type requests an authorization code, which handleGoogleResponse
        // later exchanges for tokens. The openid scope is what makes that token response carry the
        // ID token passed to signInWithToken.
        authRequest = AuthorizationRequest.Builder(
                serviceConfig,
                "YOUR_CLIENT_ID.apps.googleusercontent.com",
                "code",
                googleRedirectUri
        )
                .setScope("email profile openid")
                .setLoginHint("user@mail.example")
                .build()
    }

    /**
     * Returns the read-only view of mutableLiveData. It receives a user after a registration
     * succeeds, or after the login prefetches have all finished.
     */
    override fun getUiState(): LiveData<UserProfile> {
        return liveData
    }

    /**
     * The string is resolved through the application's resources, so the view model keeps no
     * Activity context.
     */
    override fun showToast( @StringRes stringId: Int) {
        errorMessages.postValue(Pair(SingaApplication.getInstance().resources.getString(stringId), 0))
    }

    override fun startGoogleSignIn(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
        val googleAuthService = AuthorizationService(activity)
        // If AppAuth returns no intent, nothing is launched and no error is posted.
        val intent = googleAuthService.getAuthorizationRequestIntent(authRequest) ?: return
        launcher.launch(intent)
    }

    override fun handleGoogleResponse(activity: Activity, response: AuthorizationResponse) {
        val authService = AuthorizationService(activity)
        // The exchange runs asynchronously. Only the branch with a null token response reports a
        // failure.
        authService.performTokenRequest(response.createTokenExchangeRequest() ) { tokenResponse, exception ->
                if (tokenResponse != null) {
                    // A response that lacks an ID token or an expiry time ends here silently, with
                    // no toast and no tracking event.
                    val idToken = tokenResponse.idToken ?: return@performTokenRequest
                    val expiryTimestamp = tokenResponse.accessTokenExpirationTime?.toLong() ?: return@performTokenRequest
                    signInWithToken(idToken, Date(expiryTimestamp), SocialProvider.GOOGLE)
                } else {
                    // Whether the account is new is not known yet at this point, so any failed
                    // exchange is tracked as a registration failure.
                    errorMessages.postValue(Pair(SingaApplication.getInstance().resources.getString(R.string.toast_google_auth_failed), 0))

                    val trackers: List<AnalyticsProvider> = mutableListOf(
                            AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM
                    )
                    val registrationProperties: MutableMap<String, String> = HashMap()
                    val provider = SocialProvider.GOOGLE.displayName()

                    // Only the first character is upper-cased, so a name "google" becomes
                    // "Google". An empty name is kept as it is, which skips the [0] index.
                    registrationProperties["Authenticator"] = if (provider.isEmpty()) provider else  provider[0].titlecase() + provider.substring(1)
                    AppInitializer.getInstance().trackerfy.trackEvent(
                        "User registration failed",
                        registrationProperties,
                        trackers
                    )
                }

            }
    }

    /**
     * isNewAccount is set by the callback passed to signInWithProvider. The Success and Error
     * branches read it to choose between registration events and login events. Loading and any
     * other state are ignored.
     */
    private fun signInWithToken(token: String, tokenExpiry: Date, authenticator: SocialProvider) {
        var isNewAccount = false
        viewModelScope.launch {
            repository.createResultStore().signInWithProvider(token, tokenExpiry, { isNewAccount = it }, authenticator)
                .collect { state ->
                    when (state) {
                        is ResourceState.Success -> {
                            // A success that carries no user is dropped, with no publishing and no
                            // tracking.
                            val user = state.resource ?: return@collect
                            val trackersImperative: List<AnalyticsProvider> = mutableListOf(
                                AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM
                            )
                            val authProvider = authenticator.displayName()
                            val authProviderCapitalized = if (authProvider.isEmpty()) authProvider else  authProvider[0].titlecase() + authProvider.substring(1)
                            // A new account is identified and posted straight to the UI state. No
                            // prefetch runs on this path.
                            if (isNewAccount) {
                               AppInitializer.getInstance().trackerfy.identify(user.username, user.id.toString())

                               AppInitializer.getInstance().trackerfy.accessResource(
                                   user.username,
                                   user.id.toString(),
                                   user.resourceId,
                                   null
                               )
                               AppInitializer.getInstance().trackerfy.setUser(user)

                               val registrationStartedProperties: MutableMap<String, String> = HashMap()
                               registrationStartedProperties["Authenticator"] = authProviderCapitalized
                               AppInitializer.getInstance().trackerfy.trackEvent(
                                   "User registration started",
                                   registrationStartedProperties,
                                   trackersImperative
                               )

                               val registrationFinishedProperties: MutableMap<String, String> = HashMap()
                               registrationFinishedProperties["Authenticator"] = authProviderCapitalized
                               AppInitializer.getInstance().trackerfy.trackEvent(
                                   "User registration finished",
                                   registrationFinishedProperties,
                                   trackersImperative
                               )

                               mutableLiveData.postValue(user)

                               // Sign-up is also sent to a separate one-tracker list, carrying the
                               // user's hash.
                               val trackersRegistration = listOf(AnalyticsProvider.SEGMENT)
                               val props = hashMapOf("user_id" to user.hash)
                               AppInitializer.getInstance().trackerfy.trackEvent("User Signed Up", props, trackersRegistration)

                           } else {
                               AppInitializer.getInstance().trackerfy.accessResource(
                                   user.username,
                                   user.id.toString(),
                                   user.resourceId,
                                   null
                               )
                               AppInitializer.getInstance().trackerfy.setUser(user)

                               val loginStartedProperties: MutableMap<String, String> = HashMap()
                               loginStartedProperties["Authenticator"] = authProviderCapitalized
                               AppInitializer.getInstance().trackerfy.trackEvent(
                                   "User log-in started",
                                   loginStartedProperties,
                                   trackersImperative
                               )

                               val loginFinishedProperties: MutableMap<String, String> = HashMap()
                               loginFinishedProperties["Authenticator"] = authProviderCapitalized
                               AppInitializer.getInstance().trackerfy.trackEvent(
                                   "User log-in finished",
                                   loginFinishedProperties,
                                   trackersImperative
                               )
                               // A returning user is not posted here. prefetchUserData posts them
                               // once all three fetches are done.
                               prefetchUserData(user)

                               val trackersLogin = listOf(AnalyticsProvider.SEGMENT)
                               val props = hashMapOf("user_id" to user.hash)
                               AppInitializer.getInstance().trackerfy.trackEvent("User Logged In", props, trackersLogin)

                               // A private preferences file records one-time events. The flag is
                               // written only after the event is sent, so later logins skip it.
                               val prefs = SingaApplication.getInstance().getSharedPreferences("firstTimeTrackingEvents", Context.MODE_PRIVATE)
                               if (!prefs.getBoolean("User First Logged In", false)) {
                                   AppInitializer.getInstance().trackerfy.trackEvent("User First Logged In", props, trackersLogin,)

                                   prefs.edit()
                                       .putBoolean("User First Logged In", true)
                                       .apply()
                               }
                           }
                        }

                        is ResourceState.Error -> {
                            // A registration failure is tracked only when the callback has already
                            // marked the account as new.
                            if (isNewAccount) {
                                val registrationErrorMetaProperties: MutableList<AnalyticsProvider> = mutableListOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM)
                                val registrationErrorEvtProperties: MutableMap<String, String> = HashMap()
                                val authProvider = authenticator.displayName()

                                registrationErrorEvtProperties["Authenticator"] = if (authProvider.isEmpty()) authProvider else authProvider[0].titlecase() + authProvider.substring(1)
                                AppInitializer.getInstance().trackerfy.trackEvent("User registration failed", registrationErrorEvtProperties, registrationErrorMetaProperties)
                            }

                            // The toast is chosen by comparing authenticator.toString() with
                            // FACEBOOK's display name. When the two differ, the Google failure
                            // toast is shown.
                            if (authenticator.toString() == SocialProvider.FACEBOOK.displayName()) {
                                errorMessages.postValue(Pair(SingaApplication.getInstance().resources.getString(R.string.toast_facebook_auth_failed), 0))
                            } else {
                                errorMessages.postValue(Pair(SingaApplication.getInstance().resources.getString(R.string.toast_google_auth_failed), 0))
                            }
                        }

                        else -> {}
                    }
                }
        }
    }

    /**
     * The method is synchronized, so the three prefetch coroutines test the flags one at a time.
     * Any call that finds all three set posts the user.
     */
    @Synchronized
    private fun publishIfReady(user: UserProfile) {
        if (hasProfile && hasAccount && hasSubscriptions) {
            mutableLiveData.postValue(user)
        }
    }

    /**
     * Starts three independent fetches. Each one sets its own flag once its flow ends in any
     * terminal result other than FetchResult.Loading. If a fetch ends in Loading, its flag stays
     * unset and the user is never posted from here.
     */
    private fun prefetchUserData(user: UserProfile) {
        viewModelScope.launch { //prefetch account data
            val result = AppInitializer.getInstance().store.toVariantRepository().observeVariants()
                    .awaitTerminal()
            if (result !is FetchResult.Loading) {
                hasAccount = true
                publishIfReady(user)
            }
        }

        // This fetch and the subscriptions fetch run in GlobalScope rather than viewModelScope, so
        // they keep running after the view model is cleared.
        GlobalScope.launch { //prefetch user data
            val result = AppInitializer.getInstance().store.favoritesRepository()
                    .observeFavorites(listOf(FavoriteType.EVERYTHING))
                    .awaitTerminal()
            if (result !is FetchResult.Loading) {
                hasProfile = true
                publishIfReady(user)
            }
        }

        GlobalScope.launch { //prefetch subscriptions
            val result = AppInitializer.getInstance().store.toArtistStore()
                    .fetchSubscriptions()
                    .awaitTerminal()

            if (result !is FetchResult.Loading) {
                hasSubscriptions = true
                publishIfReady(user)
            }
        }

    }

    /**
     * Factory(application) reads like a constructor call, but it returns the nested
     * ViewModelFactory.
     */
    companion object {
        /** The factory by the name the other onboarding version builds it with. */
        @Suppress("FunctionName")
        fun Factory(application: Application) = ViewModelFactory(application)
    }

    class ViewModelFactory (
                private val application: Application,
        ) : ViewModelProvider.NewInstanceFactory() {

            /**
             * modelClass is not checked. The method always builds an AuthViewModel and casts it to
             * T.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return AuthViewModel(application) as T
            }
        }

    /**
     * init calls this, so the callback's error posts and signInWithToken act on this instance.
     * onCancel does nothing.
     */
    fun createFacebookCallback(): FacebookCallback<LoginResult> {

            return object : FacebookCallback<LoginResult> {
                override fun onCancel() { // cancelled
                }

                override fun onError(exception:FacebookException) {
                    errorMessages.postValue(Pair(SingaApplication.getInstance().resources.getString(R.string.toast_facebook_auth_failed), 0))
                }

                override fun onSuccess(result: LoginResult) {
                    onLoginSuccess(result)
                }

                fun onLoginSuccess(loginResult: LoginResult) {
                    // The Facebook access token and its expiry Date go directly into the shared
                    // sign-in path.
                    signInWithToken(loginResult.accessToken.token, loginResult.accessToken.expires, SocialProvider.FACEBOOK)
                }
            }
        }
}
