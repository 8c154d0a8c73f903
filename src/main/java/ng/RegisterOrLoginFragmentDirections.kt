package ng

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jallevio.client.R

/** The other onboarding version's chooser goes on with e-mail: to registration or to login (no graph holds these actions). */
class RegisterOrLoginFragmentDirections private constructor() {
    companion object {
        fun actionToRegistration(): NavDirections = ActionOnlyNavDirections(R.id.action_registerOrLoginFragment_to_registerEmailFragment)

        fun actionToLogin(): NavDirections = ActionOnlyNavDirections(R.id.action_registerOrLoginFragment_to_loginFragment)
    }
}
