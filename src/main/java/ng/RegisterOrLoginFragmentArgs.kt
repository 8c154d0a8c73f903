/*
 * Reads one required boolean from a navigation Bundle.
 */
package ng

import android.os.Bundle
import androidx.navigation.NavArgs

/** The other onboarding version's chooser argument: registering, or logging in. */
data class RegisterOrLoginFragmentArgs(val isRegistration: Boolean) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RegisterOrLoginFragmentArgs {
      // Checks for the key first, because getBoolean returns false when it is missing, which would
      // quietly mean logging in.
      require(bundle.containsKey("isRegistration")) { "Required argument \"isRegistration\" is missing" }
      return RegisterOrLoginFragmentArgs(bundle.getBoolean("isRegistration"))
    }
  }
}
