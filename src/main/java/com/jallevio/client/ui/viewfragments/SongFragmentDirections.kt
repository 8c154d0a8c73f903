/*
 * Builds the navigation directions for three actions that leave the song screen. Each private data
 * class pairs a fixed action id with its arguments and packs them into a new Bundle under fixed
 * string keys every time arguments is read. The companion functions are the only way to get these
 * objects, and they hand them out typed as NavDirections. The receiving destinations must read the
 * same keys that are written here.
 */
package com.jallevio.client.ui.viewfragments

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavDirections
import com.jallevio.client.R
import java.util.Arrays

/**
 * The private constructor means this class only serves as a holder for the companion factories.
 */
class SongFragmentDirections private constructor() {
  /**
   * The array is kept by reference, exactly as the caller passed it.
   */
  private data class ActionSongFragmentToAddToPlaylistFragment(
    public val songIds: IntArray
  ) : NavDirections {
    public override val actionId: Int = R.id.action_songFragment_to_addToPlaylistFragment

    public override val arguments: Bundle
      /**
       * A fresh Bundle is built on each read, so changing one copy never affects later reads.
       */
      @SuppressLint("Range")
      get() {
        val result = Bundle()
        result.putIntArray("songIds", this.songIds)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is ActionSongFragmentToAddToPlaylistFragment) {
        return false
      }
      if (songIds != other.songIds) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      // The hash is computed from the array's contents rather than its identity.
      var result = songIds.contentHashCode()
      return result
    }

    public override fun toString(): String {
      return "ActionSongFragmentToAddToPlaylistFragment(songIds=${Arrays.toString(songIds)})"
    }
  }

  /**
   * artistId defaults to -1 and searchTerm to null when the caller leaves them out.
   */
  private data class ActionSongFragmentToListFragment(
    public val listType: String,
    public val title: String,
    public val artistId: Int = -1,
    public val searchTerm: String? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_songFragment_to_listFragment

    public override val arguments: Bundle
      @SuppressLint("Range")
      get() {
        val result = Bundle()
        result.putString("listType", this.listType)
        result.putString("title", this.title)
        result.putInt("artistId", this.artistId)
        // A null searchTerm is still written, as a null value under the "searchTerm" key.
        result.putString("searchTerm", this.searchTerm)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is ActionSongFragmentToListFragment) {
        return false
      }
      if (listType != other.listType) {
        return false
      }
      if (title != other.title) {
        return false
      }
      if (artistId != other.artistId) {
        return false
      }
      if (searchTerm != other.searchTerm) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      // Fields are folded together with the usual multiplier of 31; a null searchTerm contributes
      // 0.
      var result = listType.hashCode()
      result = 31 * result + (title.hashCode())
      result = 31 * result + (artistId.hashCode())
      result = 31 * result + (searchTerm?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String {
      return "ActionSongFragmentToListFragment(listType=$listType, title=$title, artistId=$artistId, searchTerm=$searchTerm)"
    }
  }

  private data class ActionSongFragmentToSongInfoFragment(
    public val songId: Int,
    public val showDuration: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_songFragment_to_songInfoFragment

    public override val arguments: Bundle
      @SuppressLint("Range")
      get() {
        val result = Bundle()
        result.putInt("songId", this.songId)
        result.putBoolean("showDuration", this.showDuration)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is ActionSongFragmentToSongInfoFragment) {
        return false
      }
      if (songId != other.songId) {
        return false
      }
      if (showDuration != other.showDuration) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      var result = songId.hashCode()
      // The boolean counts as 1 or 0 in the combined hash.
      result = 31 * result + (if (showDuration) 1 else 0)
      return result
    }

    public override fun toString(): String {
      return "ActionSongFragmentToSongInfoFragment(songId=$songId, showDuration=$showDuration)"
    }
  }

  public companion object {
    /** The add-to-singlist action under the name the song screen calls it by. */
    public fun actionIds(songIds: IntArray): NavDirections = actionSongFragmentToAddToPlaylistFragment(songIds)

    /**
     * actionIds delegates here, so both functions build equal directions for the same array.
     */
    public fun actionSongFragmentToAddToPlaylistFragment(songIds: IntArray): NavDirections =
        ActionSongFragmentToAddToPlaylistFragment(songIds)

    /**
     * These defaults match the data class, so leaving out artistId or searchTerm gives -1 or null.
     */
    public fun actionSongFragmentToListFragment(
      listType: String,
      title: String,
      artistId: Int = -1,
      searchTerm: String? = null,
    ): NavDirections = ActionSongFragmentToListFragment(listType, title, artistId,
      searchTerm)

    /**
     * Both arguments are required, and neither has a default.
     */
    public fun actionSongFragmentToSongInfoFragment(songId: Int, showDuration: Boolean):
        NavDirections = ActionSongFragmentToSongInfoFragment(songId, showDuration)
  }
}
