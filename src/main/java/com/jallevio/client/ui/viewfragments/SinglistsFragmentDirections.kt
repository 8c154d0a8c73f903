/*
 * Builds the navigation requests from the singlists screen. Opening a playlist and creating one
 * carry arguments in private data classes that fill a Bundle on each read, while settings uses
 * ActionOnlyNavDirections. The actionTo names pass their arguments unchanged to the matching to
 * functions.
 */
package com.jallevio.client.ui.viewfragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jallevio.client.R
import java.util.Arrays

class SinglistsFragmentDirections private constructor() {
  companion object {
    /**
     * songIds may be null; the null is then stored under the songIds key.
     */
    fun toPlaylistCreation(songIds: IntArray?): NavDirections =
        ActionMySinglistsFragmentToPlaylistCreationFragment(songIds)

    fun toPlaylist(playlistId: Int, isOwnedPlaylist: Boolean): NavDirections =
        ActionMySinglistsFragmentToPlaylistFragment(playlistId, isOwnedPlaylist)

    fun toSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mySinglistsFragment_to_settingsFragment)

    fun actionToCreate(songIds: IntArray?) = toPlaylistCreation(songIds)
    fun actionToPlaylist(playlistId: Int, isOwnedPlaylist: Boolean) = toPlaylist(playlistId, isOwnedPlaylist)
    fun actionToProfile() = toSettings()
  }

  private data class ActionMySinglistsFragmentToPlaylistFragment(
    public val playlistId: Int,
    public val isOwnedPlaylist: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_mySinglistsFragment_to_playlistFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("playlistId", this.playlistId)
        result.putBoolean("isOwnedPlaylist", this.isOwnedPlaylist)
        return result
      }
  }

  /**
   * The nullable IntArray field is why equals, hashCode and toString are written out by hand.
   */
  private data class ActionMySinglistsFragmentToPlaylistCreationFragment(
    public val songIds: IntArray?,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_mySinglistsFragment_to_playlistCreationFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putIntArray("songIds", this.songIds)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionMySinglistsFragmentToPlaylistCreationFragment) return false

      if (songIds != other.songIds) return false

      return true
    }

    public override fun hashCode(): Int {
      // A null array hashes to 0; otherwise the hash comes from the contents, so 4, 9 hashes the
      // same in any array holding those values.
      return if (songIds == null) 0 else Arrays.hashCode(songIds)
    }

    public override fun toString(): String {
      // contentToString prints "null" for a null array and lists the values otherwise.
      return "ActionMySinglistsFragmentToPlaylistCreationFragment(songIds=${songIds.contentToString()})"
    }
  }
}
