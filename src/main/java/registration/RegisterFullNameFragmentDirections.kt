/*
 * Builds the one direction out of the name step, with its arguments packed into a Bundle.
 */
package registration

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jallevio.client.R

/**
 * The other onboarding version's name step goes on with the registration and the name to the
 * onboarding graph's password screen, by destination (no graph holds an action from the name step).
 */
class RegisterFullNameFragmentDirections private constructor() {
    /**
     * Private, so callers only ever see NavDirections; as a data class, two directions with an
     * equal registration and name compare equal.
     */
    private data class ActionRegisterFullNameToNext(val registrationFlow: RegistrationArgs, val name: String) : NavDirections {
        override val actionId: Int = R.id.registerPasswordFragment

        /**
         * The Bundle is built fresh on each read, and only the registration's e-mail and the name
         * go in.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("email", registrationFlow.email)
                putString("name", name)
            }
    }

    companion object {
        fun actionRegisterFullNameToNext(registrationFlow: RegistrationArgs, name: String): NavDirections =
            ActionRegisterFullNameToNext(registrationFlow, name)
    }
}
