/*
 * Holds one navigation argument read from a Bundle; fromBundle throws IllegalArgumentException
 * when the "email" string is absent or null.
 */
package login

import android.os.Bundle
import androidx.navigation.NavArgs

/** The login screen's argument: the e-mail to fill in. */
class PrefillViewModel(private val email: String) : NavArgs {
  fun email() = email

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PrefillViewModel =
      PrefillViewModel(requireNotNull(bundle.getString("email")) { "Required argument \"email\" is missing" })
  }
}
