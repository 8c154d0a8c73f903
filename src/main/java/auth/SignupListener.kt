/*
 * Implementations supply getUser and getErrors, and the two short names return the same LiveData;
 * each error pairs a message with a flag.
 */
package auth

import androidx.lifecycle.LiveData
import app.model.UserProfile

/** What the login screen shows: the signed-in user, and errors (message, "incorrect credentials"). */
interface SignupListener {
    fun getUser(): LiveData<UserProfile>
    fun getErrors(): LiveData<Pair<String, Boolean>>

    // The names the login screen reads them by.
    fun loggedInUser() = getUser()
    fun loginError() = getErrors()
}
