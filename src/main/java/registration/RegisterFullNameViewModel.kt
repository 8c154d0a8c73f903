/*
 * Validates the name locally and reports the result through the two LiveData fields grouped in
 * Outputs. A blank name sets message. Any other name sets availability to the proceed flag paired
 * with the trimmed name.
 */
package registration

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jallevio.client.R
import state.LoadingState

/**
 * The name step of the other onboarding version (RegisterFullNameFragment): checks the full name
 * typed for the registration so far. The check runs here, with no request, so loading never changes.
 */
class RegisterFullNameViewModel(application: Application, val registrationFlow: RegistrationArgs) : AndroidViewModel(application) {

    /**
     * Passes the registration in, because the view model takes it as a constructor argument;
     * modelClass is ignored.
     */
    class Factory(private val application: Application, private val registrationFlow: RegistrationArgs) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return RegisterFullNameViewModel(application, registrationFlow) as T
        }
    }

    /** What the screen shows: the message of a name that fails, and each name that passes with whether to go on. */
    class Outputs {
        val message = MutableLiveData<String?>()
        val availability = MutableLiveData<Pair<Boolean, String>>()
    }

    class Progress {
        /**
         * Exposed as read-only LiveData, so nothing outside can set it.
         */
        val state: LiveData<LoadingState> = MutableLiveData()
    }

    /**
     * Returns this, so callers reach checkName through actions.
     */
    val actions get() = this
    val state = Outputs()
    val loading = Progress()

    /** A blank name shows a message; any other passes, trimmed, and goes on when [proceed]. */
    fun checkName(fragment: Fragment, proceed: Boolean, name: String) {
        // isBlank also catches whitespace-only input, e.g. three spaces.
        if (name.isBlank()) {
            state.message.value = getApplication<Application>().getString(R.string.error_registration_empty_name)
        } else {
            // E.g. " Ann Lee " passes as "Ann Lee"; the inner spaces stay.
            state.availability.value = Pair(proceed, name.trim())
        }
    }
}
