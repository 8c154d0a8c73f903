/*
 * Carries the e-mail between registration steps in a Bundle; fromBundle throws
 * IllegalArgumentException when "email" is absent or null.
 */
package registration

import android.os.Bundle
import androidx.navigation.NavArgs

/** The registration screens' argument: the e-mail entered on the first step. */
data class RegistrationArgs(val email: String) : NavArgs {
  /** The registration so far, as the other onboarding version's name step reads it. */
  val registrationFlow: RegistrationArgs get() = this

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RegistrationArgs =
      RegistrationArgs(requireNotNull(bundle.getString("email")) { "Required argument \"email\" is missing" })
  }
}
