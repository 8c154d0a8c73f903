/*
 * Carries the list screen's arguments and rebuilds them from a navigation Bundle. listType and
 * title are required and must be non-null. artistId and searchTerm are optional; when their keys
 * are absent they fall back to the same defaults as the constructor.
 */
package app.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class ListFragmentArgs(
  val listType: String,
  val title: String,
  val artistId: Int = -1,
  val searchTerm: String? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ListFragmentArgs {
      bundle.classLoader = ListFragmentArgs::class.java.classLoader
      // A key that exists but holds null is reported separately from a missing key, so the two
      // error messages tell the cases apart.
      val __listType : String?
      if (bundle.containsKey("listType")) {
        __listType = bundle.getString("listType")
        if (__listType == null) {
          throw IllegalArgumentException("Argument \"listType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"listType\" is missing and does not have an android:defaultValue")
      }
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      // If the key is present its int is used, otherwise -1 as in the constructor; for example, a
      // Bundle holding only listType and title yields artistId -1 and searchTerm null.
      val __artistId : Int
      if (bundle.containsKey("artistId")) {
        __artistId = bundle.getInt("artistId")
      } else {
        __artistId = -1
      }
      // Unlike listType, a present key that maps to null is accepted here, so searchTerm may be
      // null whether or not the key exists.
      val __searchTerm : String?
      if (bundle.containsKey("searchTerm")) {
        __searchTerm = bundle.getString("searchTerm")
      } else {
        __searchTerm = null
      }
      return ListFragmentArgs(__listType, __title, __artistId, __searchTerm)
    }
  }
}
