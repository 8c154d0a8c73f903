/*
 * Holds the song screen's two required arguments, a song id and a variant selection action type
 * string, and rebuilds them from a navigation Bundle. A missing key, or a null action type, makes
 * fromBundle throw IllegalArgumentException before any instance is made.
 */
package app.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class SongFragmentArgs(
  val songId: Int,
  val variantSelectionActionType: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SongFragmentArgs {
      bundle.classLoader = SongFragmentArgs::class.java.classLoader
      val __songId : Int
      if (bundle.containsKey("songId")) {
        __songId = bundle.getInt("songId")
      } else {
        throw IllegalArgumentException("Required argument \"songId\" is missing and does not have an android:defaultValue")
      }
      // containsKey is checked first because getString returns null both for a missing key and for
      // a stored null, and the two cases get different errors.
      val __variantSelectionActionType : String?
      if (bundle.containsKey("variantSelectionActionType")) {
        __variantSelectionActionType = bundle.getString("variantSelectionActionType")
        if (__variantSelectionActionType == null) {
          throw IllegalArgumentException("Argument \"variantSelectionActionType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"variantSelectionActionType\" is missing and does not have an android:defaultValue")
      }
      return SongFragmentArgs(__songId, __variantSelectionActionType)
    }
  }
}
