/*
 * Holds the song ids passed to the add-to-playlist screen and rebuilds them from a navigation
 * Bundle; fromBundle throws IllegalArgumentException when "songIds" is absent or maps to null.
 */
package app.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddToPlaylistFragmentArgs(
  val songIds: IntArray
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddToPlaylistFragmentArgs {
      // The class loader is set before any read so that the Bundle can unparcel its values with
      // this app's classes.
      bundle.classLoader = AddToPlaylistFragmentArgs::class.java.classLoader
      val __songIds : IntArray?
      if (bundle.containsKey("songIds")) {
        __songIds = bundle.getIntArray("songIds")
        if (__songIds == null) {
          throw IllegalArgumentException("Argument \"songIds\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"songIds\" is missing and does not have an android:defaultValue")
      }
      return AddToPlaylistFragmentArgs(__songIds)
    }
  }
}
