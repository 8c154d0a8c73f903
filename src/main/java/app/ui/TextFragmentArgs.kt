/*
 * Holds a nullable title and description for the text screen, rebuilt from a navigation Bundle.
 */
package app.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class TextFragmentArgs(
  val title: String?,
  val description: String?
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TextFragmentArgs {
      bundle.classLoader = TextFragmentArgs::class.java.classLoader
      // Both keys are required, but their values may be null: a Bundle that maps "title" to null
      // yields title null, while leaving the key out throws.
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __description : String?
      if (bundle.containsKey("description")) {
        __description = bundle.getString("description")
      } else {
        throw IllegalArgumentException("Required argument \"description\" is missing and does not have an android:defaultValue")
      }
      return TextFragmentArgs(__title, __description)
    }
  }
}
