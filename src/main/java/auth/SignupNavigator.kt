/*
 * Implementations supply getUiState, and userState and signedInUser are both default getters that
 * return that same LiveData.
 */
package auth

import androidx.lifecycle.LiveData
import app.model.UserProfile

/** The signed-in user once a sign-in or sign-up completes. */
interface SignupNavigator {
    fun getUiState(): LiveData<UserProfile>

    /** The name the onboarding screen reads it by. */
    val userState: LiveData<UserProfile> get() = getUiState()
    val signedInUser: LiveData<UserProfile> get() = getUiState()
}
