/*
 * Checks a registration e-mail at three levels of strictness and asks the repository whether an
 * accepted address is already taken. validateEmail only ever posts the invalid-email message.
 * checkEmail drives validity and clears the message once the address passes. submitEmail rejects
 * bad input and otherwise calls checkEmailExists, which yields the address with its flag as a
 * result or a connection or generic error. All outputs use postValue, so the methods can be called
 * from any thread. emailInputs, nextInputs and nextOutputs are all this same instance seen through
 * different interfaces.
 */
package com.jallevio.client.ui

import android.app.Application
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import app.common.OneTimeLiveData
import app.common.PlayerViewModel
import app.core2.RequestError
import inputs.EmailInputs
import inputs.NextInputs
import kotlinx.coroutines.launch
import app.sync.FetchResult
import app.sync.createResultStore

class RegistrationEmailViewModel(application: Application) : PlayerViewModel(application), EmailInputs, NextInputs {

    class Factory(private val application: Application) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return RegistrationEmailViewModel(application) as T
        }
    }

    /**
     * Holds the submitted address paired with the exists flag that the repository returned for it.
     */
    private val resultLiveData = OneTimeLiveData<Pair<String, Boolean>>()
    private val errorLiveData = MutableLiveData<String>()
    private val validityLiveData = MutableLiveData<Boolean>()

    override val results: LiveData<Pair<String, Boolean>> = resultLiveData
    override val errors: LiveData<String> = errorLiveData
    override val validity: LiveData<Boolean> = validityLiveData

    val emailInputs: EmailInputs = this
    val nextInputs: NextInputs = this
    val nextOutputs get() = emailInputs

    /**
     * A null address is ignored. Every failing branch posts the same message, so the branches
     * differ only in which check trips. A passing address posts nothing, so an earlier message is
     * not cleared here.
     */
    override fun validateEmail(email: String?) {
        if (email == null) {
            return
        }
        when {
            email.isEmpty() -> {
                errorLiveData.postValue(SingaApplication.instance.resources.getString(R.string.error_registration_invalid_email))
            }
            // An address of 5 characters, for example, is rejected here without the pattern being
            // tried.
            email.length < 6 -> {
                errorLiveData.postValue(SingaApplication.instance.resources.getString(R.string.error_registration_invalid_email))
            }
            // Input over 254 characters fails whatever its form.
            email.length > 254 -> {
                errorLiveData.postValue(SingaApplication.instance.resources.getString(R.string.error_registration_invalid_email))
            }
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> {
                errorLiveData.postValue(SingaApplication.instance.resources.getString(R.string.error_registration_invalid_email))
            }
        }
    }

    /**
     * Only the over-long case also posts the error text; short, empty or malformed addresses just
     * set validity to false. A passing address sets validity to true and clears the error with
     * null.
     */
    override fun checkEmail(email: String) {
        when {
            email.isEmpty() -> {
                validityLiveData.postValue(false)
            }
            email.length < 6 -> {
                validityLiveData.postValue(false)
            }
            email.length > 254 -> {
                errorLiveData.postValue(SingaApplication.instance.resources.getString(R.string.error_registration_invalid_email))
                validityLiveData.postValue(false)
            }
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> {
                validityLiveData.postValue(false)
            }
            else -> {
                validityLiveData.postValue(true)
                errorLiveData.postValue(null)
            }
        }
    }

    /**
     * Unlike the other two checks, this one has no minimum length, so a five-character address
     * that matches the pattern goes on to the repository.
     */
    override fun submitEmail(email: String) {
        when {
            email.isEmpty() -> {
                errorLiveData.postValue(SingaApplication.instance.resources.getString(R.string.error_registration_invalid_email))
            }
            email.length > 254 -> {
                errorLiveData.postValue(SingaApplication.instance.resources.getString(R.string.error_registration_invalid_email))
            }
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> {
                errorLiveData.postValue(SingaApplication.instance.resources.getString(R.string.error_registration_invalid_email))
            }
            else -> {
                // The error is cleared before the request starts, so an old message does not stay
                // up while the lookup runs.
                errorLiveData.postValue(null)
                viewModelScope.launch {
                    val resourceResult = repository.createResultStore().checkEmailExists(email)
                    // Each emission is an untyped Pair: the second element is cast to the exists
                    // flag and the first to the fetch state. Either cast throws if the pair holds
                    // other types.
                    resourceResult.collect { value: Pair<*, *> ->
                        val result = value.second as Boolean?
                        val resourceState = value.first as FetchResult<*>
                        // Only a Success with a non-null flag gives a result. A Failure shows the
                        // connection error, or the generic one for any other cause.
                        when (resourceState) {
                            is FetchResult.Success -> { if (result != null) { resultLiveData.postValue(Pair(email, result)) } }
                            is FetchResult.Idle -> { }
                            is FetchResult.Failure -> { errorLiveData.postValue(SingaApplication.instance.resources.getString(if (resourceState.error is RequestError.Network) R.string.error_connection else R.string.error_generic_error)) }
                            else -> { }
                        }
                    }
                }
            }
        }
    }
}
