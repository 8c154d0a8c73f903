/*
 * Holds the song info screen's required song id and showDuration flag, rebuilt from a navigation
 * Bundle; neither has a default, so a missing key throws IllegalArgumentException.
 */
package app.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class SongInfoFragmentArgs(
  val songId: Int,
  val showDuration: Boolean
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SongInfoFragmentArgs {
      bundle.classLoader = SongInfoFragmentArgs::class.java.classLoader
      val __songId : Int
      if (bundle.containsKey("songId")) {
        __songId = bundle.getInt("songId")
      } else {
        throw IllegalArgumentException("Required argument \"songId\" is missing and does not have an android:defaultValue")
      }
      // Unlike the ownership flag in PlaylistFragmentArgs, this Boolean has no fallback, so every
      // caller must put it in the Bundle.
      val __showDuration : Boolean
      if (bundle.containsKey("showDuration")) {
        __showDuration = bundle.getBoolean("showDuration")
      } else {
        throw IllegalArgumentException("Required argument \"showDuration\" is missing and does not have an android:defaultValue")
      }
      return SongInfoFragmentArgs(__songId, __showDuration)
    }
  }
}
