/*
 * Builds the navigation requests that leave the library screen. Each companion function wraps its
 * arguments in a private data class whose actionId names the navigation action and whose arguments
 * getter packs the values into a Bundle under fixed keys, which must match the argument names the
 * destination reads. The song-list target without arguments uses ActionOnlyNavDirections instead.
 * The private constructor leaves the companion functions as the only way in.
 */
package com.jallevio.client.ui.viewfragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jallevio.client.R
import java.util.Arrays

class MyLibraryFragmentDirections private constructor() {
  companion object {
    fun toAddToPlaylist(songIds: IntArray): NavDirections =
        ActionMyLibraryFragmentToAddToPlaylistFragment(songIds)

    /**
     * Defaults still reach the Bundle: toList("songs", "Songs") stores artistId -1 and a null
     * searchTerm, so the destination always finds both keys.
     */
    fun toList(
      listType: String,
      title: String,
      artistId: Int = -1,
      searchTerm: String? = null,
    ): NavDirections = ActionMyLibraryFragmentToListFragment(listType, title, artistId, searchTerm)

    fun toMySinglists(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myLibraryFragment_to_mySinglistsFragment)

    fun toPlaylist(playlistId: Int, isOwnedPlaylist: Boolean): NavDirections =
        ActionMyLibraryFragmentToPlaylistFragment(playlistId, isOwnedPlaylist)

    fun toSong(songId: Int, variantSelectionActionType: String): NavDirections =
        ActionMyLibraryFragmentToSongFragment(songId, variantSelectionActionType)

    fun toSongInfo(songId: Int, showDuration: Boolean): NavDirections =
        ActionMyLibraryFragmentToSongInfoFragment(songId, showDuration)
  }

  private data class ActionMyLibraryFragmentToSongFragment(
    public val songId: Int,
    public val variantSelectionActionType: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_myLibraryFragment_to_songFragment

    /**
     * The getter builds a new Bundle on every read, so changing one result never alters the stored
     * fields.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("songId", this.songId)
        result.putString("variantSelectionActionType", this.variantSelectionActionType)
        return result
      }
  }

  private data class ActionMyLibraryFragmentToPlaylistFragment(
    public val playlistId: Int,
    public val isOwnedPlaylist: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_myLibraryFragment_to_playlistFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("playlistId", this.playlistId)
        result.putBoolean("isOwnedPlaylist", this.isOwnedPlaylist)
        return result
      }
  }

  private data class ActionMyLibraryFragmentToSongInfoFragment(
    public val songId: Int,
    public val showDuration: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_myLibraryFragment_to_songInfoFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("songId", this.songId)
        result.putBoolean("showDuration", this.showDuration)
        return result
      }
  }

  private data class ActionMyLibraryFragmentToListFragment(
    public val listType: String,
    public val title: String,
    public val artistId: Int,
    public val searchTerm: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_myLibraryFragment_to_listFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("listType", this.listType)
        result.putString("title", this.title)
        result.putInt("artistId", this.artistId)
        // A null searchTerm is written as an explicit null under its key rather than being left
        // out.
        result.putString("searchTerm", this.searchTerm)
        return result
      }
  }

  /**
   * Because the single field is an IntArray, equals, hashCode and toString are written out by hand
   * instead of relying on the data class defaults.
   */
  private data class ActionMyLibraryFragmentToAddToPlaylistFragment(
    public val songIds: IntArray,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_myLibraryFragment_to_addToPlaylistFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putIntArray("songIds", this.songIds)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionMyLibraryFragmentToAddToPlaylistFragment) return false

      if (songIds != other.songIds) return false

      return true
    }

    public override fun hashCode(): Int {
      // Hashes the array's contents, so two arrays holding 3, 7 give the same hash.
      return Arrays.hashCode(songIds)
    }

    public override fun toString(): String {
      // contentToString prints the values, for example songIds=[3, 7], rather than an array
      // reference.
      return "ActionMyLibraryFragmentToAddToPlaylistFragment(songIds=${songIds.contentToString()})"
    }
  }
}
