/*
 * Navigation directions out of the playlist screen. Each private data class pairs one navigation
 * action id with a getter that packs its fields into a Bundle under fixed keys, which the
 * destination must read back by the same names. The outer constructor and every class are private,
 * so the companion functions are the only way to obtain a direction. The last two functions are
 * aliases that forward to the song and text directions.
 */
package com.jallevio.client.ui.viewfragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jallevio.client.R

abstract class PlaylistFragmentDirections private constructor() {
  /**
   * As a data class field, the IntArray is compared by reference in equals, so two directions
   * built from separate arrays with the same ids are not equal.
   */
  private data class ActionPlaylistFragmentToAddToPlaylistFragment(
    public val songIds: IntArray,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_playlistFragment_to_addToPlaylistFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putIntArray("songIds", this.songIds)
        return result
      }
  }

  private data class ActionPlaylistFragmentToListFragment(
    public val listType: String,
    public val title: String,
    public val artistId: Int,
    public val searchTerm: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_playlistFragment_to_listFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("listType", this.listType)
        result.putString("title", this.title)
        result.putInt("artistId", this.artistId)
        // A null searchTerm is stored as a null value under its key rather than being left out.
        result.putString("searchTerm", this.searchTerm)
        return result
      }
  }

  private data class ActionPlaylistFragmentToPlaylistRenameFragment(
    public val playlistId: Int,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_playlistFragment_to_playlistRenameFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("playlistId", this.playlistId)
        return result
      }
  }

  private data class ActionPlaylistFragmentToSongFragment(
    public val songId: Int,
    public val variantSelectionActionType: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_playlistFragment_to_songFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("songId", this.songId)
        result.putString("variantSelectionActionType", this.variantSelectionActionType)
        return result
      }
  }

  private data class ActionPlaylistFragmentToSongInfoFragment(
    public val songId: Int,
    public val showDuration: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_playlistFragment_to_songInfoFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("songId", this.songId)
        result.putBoolean("showDuration", this.showDuration)
        return result
      }
  }

  private data class ActionPlaylistFragmentToTextFragment(
    public val title: String?,
    public val description: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_playlistFragment_to_textFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("description", this.description)
        return result
      }
  }

  public companion object {
    public fun actionToAddToPlaylistFragment(songIds: IntArray): NavDirections =
        ActionPlaylistFragmentToAddToPlaylistFragment(songIds)

    /**
     * artistId defaults to -1 and searchTerm to null when the caller omits them. For example,
     * actionToListFragment("songs", "Top") packs artistId -1 and a null searchTerm.
     */
    public fun actionToListFragment(
      listType: String,
      title: String,
      artistId: Int = -1,
      searchTerm: String? = null,
    ): NavDirections = ActionPlaylistFragmentToListFragment(listType, title, artistId, searchTerm)

    public fun actionToPlaylistRenameFragment(playlistId: Int): NavDirections =
        ActionPlaylistFragmentToPlaylistRenameFragment(playlistId)

    public fun actionToSongFragment(songId: Int, variantSelectionActionType: String): NavDirections
        = ActionPlaylistFragmentToSongFragment(songId, variantSelectionActionType)

    public fun actionToSongInfoFragment(songId: Int, showDuration: Boolean): NavDirections =
        ActionPlaylistFragmentToSongInfoFragment(songId, showDuration)

    public fun actionToTextFragment(title: String?, description: String?): NavDirections =
        ActionPlaylistFragmentToTextFragment(title, description)

    // The names the singlist screen opens a song and the description by.
    public fun actionToSongDetails(songId: Int, variantSelectionActionType: String): NavDirections =
        actionToSongFragment(songId, variantSelectionActionType)

    /**
     * Returns the same kind of direction as actionToTextFragment, with the same action id and the
     * same argument keys.
     */
    public fun actionToDescription(title: String?, description: String?): NavDirections =
        actionToTextFragment(title, description)
  }
}
