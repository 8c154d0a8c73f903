package registration

import android.os.Bundle
import androidx.navigation.NavArgs

/** The registration screens' argument: the e-mail entered on the first step. */
data class RegistrationArgs(val email: String) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RegistrationArgs =
      RegistrationArgs(requireNotNull(bundle.getString("email")) { "Required argument \"email\" is missing" })
  }
}
