/*
 * Builds navigation directions from the add-to-playlist screen to playlist creation, carrying the
 * chosen song ids as an argument; callers get them only through the companion factory, as neither
 * class can be constructed from outside.
 */
package com.jallevio.client.ui.viewfragments

import android.os.Bundle
import com.jallevio.client.R
import androidx.navigation.NavDirections

public abstract class PlaylistDirections private constructor() {
  private class ActionToPlaylistCreation(
    private val songIds: IntArray?
  ) : NavDirections {
    override val actionId: Int = R.id.action_addToPlaylistFragment_to_playlistCreationFragment

    /**
     * Builds a fresh Bundle on each read, storing the ids under the key "songIds"; a null array is
     * stored as null.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putIntArray("songIds", this.songIds)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other == null || other::class != this::class) {
        return false
      }
      other as ActionToPlaylistCreation
      if (songIds != other.songIds) return false
      return true
    }

    override fun hashCode(): Int {
      // A null array hashes to 0; otherwise the hash follows the array's contents.
      return songIds?.contentHashCode() ?: 0
    }

    override fun toString(): String =
        "ActionAddToPlaylistFragmentToPlaylistCreationFragment(songIds=" + songIds.contentToString() + ")"
  }

  public companion object {
    public fun actionToPlaylistCreation(songIds: IntArray?): NavDirections =
        ActionToPlaylistCreation(songIds)
  }
}
