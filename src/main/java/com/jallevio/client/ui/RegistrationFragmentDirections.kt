/*
 * Builds the navigation action from the password registration screen to the login screen, carrying
 * the e-mail as an argument.
 */
package com.jallevio.client.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jallevio.client.R

class RegistrationFragmentDirections private constructor() {
    private data class ActionRegisterPasswordFragmentToLoginFragment(
        val email: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_registerPasswordFragment_to_loginFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                // A new Bundle is built on each access and holds the address under the "email"
                // key, the name the destination has to read.
                val result = Bundle()
                result.putString("email", this.email)
                return result
            }
    }

    companion object {
        fun actionRegisterPasswordFragmentToLoginFragment(email: String): NavDirections =
            ActionRegisterPasswordFragmentToLoginFragment(email)
    }
}
