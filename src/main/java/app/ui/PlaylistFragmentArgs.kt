/*
 * Holds the playlist screen's arguments, a required playlistId and an ownership flag, and rebuilds
 * them from a navigation Bundle; a missing flag defaults to false.
 */
package app.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class PlaylistFragmentArgs(
  val playlistId: Int,
  val isOwnedPlaylist: Boolean = false
) : NavArgs {
  /** Whether the user owns the singlist, so may reorder and remove its songs. */
  val isEditable get() = isOwnedPlaylist

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PlaylistFragmentArgs {
      bundle.classLoader = PlaylistFragmentArgs::class.java.classLoader
      // An Int cannot be null, so only a missing key is checked here; there is no null-value
      // branch like the one for String arguments.
      val __playlistId : Int
      if (bundle.containsKey("playlistId")) {
        __playlistId = bundle.getInt("playlistId")
      } else {
        throw IllegalArgumentException("Required argument \"playlistId\" is missing and does not have an android:defaultValue")
      }
      // A missing key gives false, so a Bundle holding only playlistId yields isOwnedPlaylist
      // false, and isEditable is false with it.
      val __isOwnedPlaylist : Boolean
      if (bundle.containsKey("isOwnedPlaylist")) {
        __isOwnedPlaylist = bundle.getBoolean("isOwnedPlaylist")
      } else {
        __isOwnedPlaylist = false
      }
      return PlaylistFragmentArgs(__playlistId, __isOwnedPlaylist)
    }
  }
}
