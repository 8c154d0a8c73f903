/*
 * Holds the rename screen's single playlistId argument and rebuilds it from a navigation Bundle,
 * throwing IllegalArgumentException if the key is missing.
 */
package app.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class PlaylistRenameFragmentArgs(
  val playlistId: Int
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PlaylistRenameFragmentArgs {
      bundle.classLoader = PlaylistRenameFragmentArgs::class.java.classLoader
      val __playlistId : Int
      // Only presence is checked, because getInt returns a primitive and cannot yield null.
      if (bundle.containsKey("playlistId")) {
        __playlistId = bundle.getInt("playlistId")
      } else {
        throw IllegalArgumentException("Required argument \"playlistId\" is missing and does not have an android:defaultValue")
      }
      return PlaylistRenameFragmentArgs(__playlistId)
    }
  }
}
