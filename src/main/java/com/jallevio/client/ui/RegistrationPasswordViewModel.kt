/*
 * Handles the password step of registration for an e-mail fixed at construction. validatePassword
 * posts messages for empty or short passwords. submitPassword passes a password of at least 8
 * characters, together with the caller's valid flag, on through credentialsResults. signUp creates
 * the account, sends analytics and then calls registerUser, which signs in with the same e-mail
 * and password and publishes the profile through signUpResults. Sign-in only starts from signUp's
 * Success branch. Failures go both to the inherited errorMessages and to errorResults, and
 * loadingState is set at the start of signUp and cleared by the error paths or by sign-in.
 */
package com.jallevio.client.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import app.common.AnalyticsProvider
import app.common.NavigateBackEvent
import app.common.OneTimeLiveData
import app.common.PlayerViewModel
import app.core2.RequestError
import inputs.PasswordInputs
import inputs.SignUpInputs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.model.UserProfile
import app.sync.ResourceState
import app.sync.createResultStore

class RegistrationPasswordViewModel(application: Application, val email: String) : PlayerViewModel(application), PasswordInputs, SignUpInputs {

    class Factory(private val application: Application, private val email: String) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return RegistrationPasswordViewModel(application, email) as T
        }
    }

    private val errors = MutableLiveData<String>()
    private val registration = OneTimeLiveData<NavigateBackEvent>()
    private val signUpState = MutableLiveData<UserProfile>()
    private val credentials = OneTimeLiveData<Pair<Boolean, String>>()
    private val loadingState = MutableLiveData<Boolean>()

    override val errorResults: LiveData<String> = errors
    override val registrationResults: LiveData<NavigateBackEvent> = registration
    override val signUpResults: LiveData<UserProfile> = signUpState
    override val credentialsResults: LiveData<Pair<Boolean, String>> = credentials
    override val isLoading: LiveData<Boolean> = loadingState

    val passwordInputs: PasswordInputs = this
    val nextInputs: SignUpInputs = this
    val registrationInputs get() = nextInputs

    /**
     * Only a non-empty password of 8 or more characters is sent on. Shorter input is dropped with
     * no message, which leaves reporting to validatePassword. The valid flag is passed through
     * unchecked.
     */
    override fun submitPassword(valid: Boolean, password: String) {
        when {
            password.isNotEmpty() -> {
                if (password.length >= 8) {
                    errors.postValue(null)
                    credentials.postValue(Pair(valid, password))
                }
            }
        }
    }

    /**
     * A null password is ignored. A password of 8 or more characters posts nothing, so an earlier
     * message stays until submitPassword clears it with null.
     */
    override fun validatePassword(password: String?) {
        if (password == null) {
            return
        }
        when {
            password.isEmpty() -> {
                errors.postValue(SingaApplication.instance.resources.getString(R.string.error_registration_empty_password))
            }
            password.length < 8 -> {
                errors.postValue(SingaApplication.instance.resources.getString(R.string.error_registration_min_characters8))
            }
        }
    }

    override fun signUp(password: String) {
        viewModelScope.launch {
            loadingState.postValue(true)
            // The part of the e-mail address before the "@" is used as the user name
            val username = email.split("@".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
            val userState: Flow<ResourceState<UserProfile?>> = repository.createResultStore().signUp(password, email, username)
            userState.collect(object : FlowCollector<ResourceState<UserProfile?>> {
                override suspend fun emit(value: ResourceState<UserProfile?>) {
                    when (value) {
                        is ResourceState.Success -> {

                            // A Success without a profile returns from emit at once and skips the
                            // analytics and the sign-in.
                            val userProfile = value.resource ?: return

                            // The tracker's aliasUser receives the username and the id as a string
                            // before either event below is sent.
                            AppInitializer.instance.trackerfy.aliasUser(
                                userProfile.username,
                                userProfile.id.toString(),
                            )

                            val userProps = HashMap<String, Any>()

                            userProps["Authenticator"] = "Singa"

                            // The two events go to different provider lists. The registration
                            // event goes to Mixpanel and Intercom with the authenticator property.
                            // The sign-up event goes to Segment with the profile hash as user_id.
                            AppInitializer.instance.trackerfy.trackEvent(
                                "User registration finished",
                                userProps,
                                listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM)
                            )

                            val eventProperties = hashMapOf("user_id" to userProfile.hash)
                            AppInitializer.instance.trackerfy.trackEvent(
                                "User Signed Up",
                                eventProperties,
                                listOf(AnalyticsProvider.SEGMENT)
                            )

                            // Sign-in runs in its own coroutine after the events, and loadingState
                            // is not cleared on this path, so it stays true until registerUser
                            // gets a result.
                            registerUser(email, password)
                        }
                        is ResourceState.Error -> {
                            // A network error posts the register-failed text to errorMessages and
                            // the connection message to errorResults. Any other error posts only
                            // the generic text. The 0 paired with each message is passed on as it
                            // is.
                            when (value.error) {
                                is RequestError.Network -> {
                                    errorMessages.postValue(Pair(SingaApplication.instance.resources.getString(R.string.toast_register_failed), 0))
                                    errors.postValue(SingaApplication.instance.resources.getString(R.string.error_connection))
                                }
                                else -> {
                                    errorMessages.postValue(Pair(SingaApplication.instance.resources.getString(R.string.error_generic_error), 0))
                                }
                            }
                            loadingState.postValue(false)
                        }
                        else -> {}
                    }
                }
            })
        }
    }

    private fun registerUser(email: String, password: String) {
        viewModelScope.launch {
            val userState: Flow<ResourceState<UserProfile?>> = repository.createResultStore().signIn(email, password)
            userState.collect(object : FlowCollector<ResourceState<UserProfile?>> {
                override suspend fun emit(value: ResourceState<UserProfile?>) {
                    when (value) {
                        is ResourceState.Success -> {
                            // Loading ends on any Success, even when the profile is null and
                            // nothing else is posted.
                            loadingState.postValue(false)

                            val registeredUser = value.resource

                            if (registeredUser != null) {
                                // identifyUser is called before signUpResults is posted, and only
                                // for a non-null profile.
                                AppInitializer.instance.trackerfy.identifyUser(
                                    registeredUser.username,
                                    registeredUser.id.toString(),
                                    registeredUser.resourceId,
                                    null
                                )

                                signUpState.postValue(registeredUser)
                            }
                        }
                        is ResourceState.Error -> {
                            // The error mapping is the same as in signUp. This path is reached
                            // only after sign-up succeeded, so the account exists but the user is
                            // not signed in. It also posts a NavigateBackEvent through
                            // registrationResults.
                            when (value.error) {
                                is RequestError.Network -> {
                                    errorMessages.postValue(Pair(SingaApplication.instance.resources.getString(R.string.toast_register_failed), 0))
                                    errors.postValue(SingaApplication.instance.resources.getString(R.string.error_connection))
                                }
                                else -> {
                                    errorMessages.postValue(Pair(SingaApplication.instance.resources.getString(R.string.error_generic_error), 0))
                                }
                            }
                            loadingState.postValue(false)
                            registration.postValue(NavigateBackEvent())
                        }
                        else -> {}
                    }
                }
            })
        }
    }
}
