/*
 * Declares the password step's five output streams. next, profile and results are default aliases
 * that return the same LiveData as their primaries.
 */
package inputs

import androidx.lifecycle.LiveData
import app.common.NavigateBackEvent
import app.model.UserProfile

/** What the password step of registration shows. */
interface SignUpInputs {
    val errorResults: LiveData<String>
    val registrationResults: LiveData<NavigateBackEvent>
    val signUpResults: LiveData<UserProfile>
    val credentialsResults: LiveData<Pair<Boolean, String>>
    val isLoading: LiveData<Boolean>

    // The names the password screen reads them by.
    val next get() = registrationResults
    val profile get() = signUpResults
    val results get() = credentialsResults
}
