/*
 * Builds the NavDirections for the two navigation actions that leave the register-email screen,
 * and each one carries the entered email as the "email" string argument. The constructor and the
 * action classes are private, so the companion functions are the only way to get them.
 */
package com.jallevio.client.ui

import android.os.Bundle
import com.jallevio.client.R
import androidx.navigation.NavDirections

class RegisterEmailFragmentDirections private constructor() {
    private data class ActionRegisterEmailFragmentToRegisterPasswordFragment(
        val email: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_registerEmailFragment_to_registerPasswordFragment

        /**
         * A new Bundle is built on each read, so changing one copy leaves this object unchanged.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("email", this.email)
            return result
        }
    }

    private data class ActionRegisterEmailFragmentToLoginFragment(
        val email: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_registerEmailFragment_to_loginFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("email", this.email)
            return result
        }
    }

    companion object {
        // region Actions
        fun toRegisterPasswordFragment(email: String): NavDirections =
            ActionRegisterEmailFragmentToRegisterPasswordFragment(email)

        fun toLoginFragment(email: String): NavDirections = ActionRegisterEmailFragmentToLoginFragment(email)
        // endregion Actions
    }
}
