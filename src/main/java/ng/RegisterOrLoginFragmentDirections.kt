/*
 * Builds navigation directions that carry no arguments; the constructor is private, so only the
 * companion factories are used.
 */
package ng

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jallevio.client.R

/**
 * The other onboarding version's chooser goes on with e-mail: to the onboarding graph's e-mail
 * registration or login screen, by destination (no graph holds an action from the chooser).
 */
class RegisterOrLoginFragmentDirections private constructor() {
    companion object {
        /**
         * ActionOnlyNavDirections carries an empty Bundle, so the target screen receives no
         * arguments from here.
         */
        fun actionToRegistration(): NavDirections = ActionOnlyNavDirections(R.id.registerEmailFragment)

        fun actionToLogin(): NavDirections = ActionOnlyNavDirections(R.id.loginFragment)
    }
}
