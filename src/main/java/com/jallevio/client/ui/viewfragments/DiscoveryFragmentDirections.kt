/*
 * Builds the NavDirections values for every navigation action that starts on the discovery screen,
 * so callers get the action id and a ready argument Bundle from one call. The companion's
 * functions are the only way in: actions without arguments return a plain ActionOnlyNavDirections,
 * and actions with arguments return one of the private data classes. Each of those data classes
 * pairs a fixed R.id action with an arguments getter that writes its properties into a Bundle
 * under keys matching the property names. The destination screens read their arguments back by
 * those same keys, so a renamed key breaks that hand-off.
 */
package com.jallevio.client.ui.viewfragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jallevio.client.R

/**
 * The private constructor and abstract modifier leave the companion functions as the only usable
 * members.
 */
abstract class DiscoveryFragmentDirections private constructor() {
  companion object {
    fun toAddToPlaylistFragment(songIds: IntArray): NavDirections =
        ActionDiscoveryFragmentToAddToPlaylistFragment(songIds)

    /**
     * With the defaults, toListFragment("a", "b") yields a bundle holding artistId = -1 and a
     * searchTerm key whose value is null.
     */
    fun toListFragment(
      listType: String,
      title: String,
      artistId: Int = -1,
      searchTerm: String? = null,
    ): NavDirections = ActionDiscoveryFragmentToListFragment(listType, title, artistId, searchTerm)

    fun toPlaylistFragment(playlistId: Int, isOwnedPlaylist: Boolean = false): NavDirections =
        ActionDiscoveryFragmentToPlaylistFragment(playlistId, isOwnedPlaylist)

    /**
     * This action carries only its id, with no arguments for the destination.
     */
    fun toSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_discoveryFragment_to_searchFragment)

    fun toSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_discoveryFragment_to_settingsFragment)

    fun toSongFragment(songId: Int, variantSelectionActionType: String): NavDirections =
        ActionDiscoveryFragmentToSongFragment(songId, variantSelectionActionType)

    fun toSongInfoFragment(songId: Int, showDuration: Boolean): NavDirections =
        ActionDiscoveryFragmentToSongInfoFragment(songId, showDuration)

    /**
     * privateVenueCode has no default, so every caller must pass it explicitly, even when it is
     * null.
     */
    fun toVenueFragment(venueId: Int, privateVenueCode: String?): NavDirections =
        ActionDiscoveryFragmentToVenueFragment(venueId, privateVenueCode)

    fun toVenuesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_discoveryFragment_to_venuesFragment)
  }

  private data class ActionDiscoveryFragmentToAddToPlaylistFragment(
    public val songIds: IntArray,
  ) : NavDirections {
    /**
     * The id is fixed per class and names the graph action that navigation follows.
     */
    public override val actionId: Int = R.id.action_discoveryFragment_to_addToPlaylistFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        // A new Bundle is built on every read of arguments, so a caller that changes one returned
        // bundle does not change what later reads return.
        val result = Bundle()
        result.putIntArray("songIds", this.songIds)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionDiscoveryFragmentToAddToPlaylistFragment) return false
      // The array is compared by reference, not by content.
      if (songIds != other.songIds) return false
      return true
    }

    public override fun hashCode(): Int {
      // The hash comes from the array's elements: songIds [1, 2] gives 31 * (31 * 1 + 1) + 2 =
      // 994.
      var result = songIds.contentHashCode()
      return result
    }

    /**
     * contentToString prints the elements, such as songIds=[1, 2], rather than an array identity.
     */
    public override fun toString(): String =
        "ActionDiscoveryFragmentToAddToPlaylistFragment(songIds=${songIds.contentToString()})"
  }

  private data class ActionDiscoveryFragmentToListFragment(
    public val listType: String,
    public val title: String,
    public val artistId: Int,
    public val searchTerm: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_discoveryFragment_to_listFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putString("listType", this.listType)
        result.putString("title", this.title)
        result.putInt("artistId", this.artistId)
        // putString stores the key even when searchTerm is null, so the destination sees the key
        // present with a null value.
        result.putString("searchTerm", this.searchTerm)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionDiscoveryFragmentToListFragment) return false
      if (listType != other.listType) return false
      if (title != other.title) return false
      if (artistId != other.artistId) return false
      if (searchTerm != other.searchTerm) return false
      return true
    }

    public override fun hashCode(): Int {
      // Each field is folded in with the factor 31, and Int arithmetic wraps silently on overflow.
      var result = listType.hashCode()
      result = 31 * result + title.hashCode()
      // artistId is added as is, so the default -1 lowers the running hash by one.
      result = 31 * result + artistId
      // A null searchTerm contributes 0, which matches how equals treats two null searchTerms as
      // equal.
      result = 31 * result + (searchTerm?.hashCode() ?: 0)
      return result
    }

    /**
     * A null searchTerm prints as the text null.
     */
    public override fun toString(): String =
        "ActionDiscoveryFragmentToListFragment(listType=$listType, title=$title, artistId=$artistId, searchTerm=$searchTerm)"
  }

  private data class ActionDiscoveryFragmentToPlaylistFragment(
    public val playlistId: Int,
    public val isOwnedPlaylist: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_discoveryFragment_to_playlistFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The playlistId and isOwnedPlaylist keys must match what the playlist destination reads.
        result.putInt("playlistId", this.playlistId)
        result.putBoolean("isOwnedPlaylist", this.isOwnedPlaylist)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionDiscoveryFragmentToPlaylistFragment) return false
      if (playlistId != other.playlistId) return false
      if (isOwnedPlaylist != other.isOwnedPlaylist) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = playlistId
      // The flag counts as 1 or 0, so playlistId 7 with isOwnedPlaylist true hashes to 31 * 7 + 1
      // = 218.
      result = 31 * result + (if (isOwnedPlaylist) 1 else 0)
      return result
    }

    public override fun toString(): String =
        "ActionDiscoveryFragmentToPlaylistFragment(playlistId=$playlistId, isOwnedPlaylist=$isOwnedPlaylist)"
  }

  private data class ActionDiscoveryFragmentToSongFragment(
    public val songId: Int,
    public val variantSelectionActionType: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_discoveryFragment_to_songFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putInt("songId", this.songId)
        // variantSelectionActionType is non-null here, unlike the nullable string arguments of the
        // list and venue actions.
        result.putString("variantSelectionActionType", this.variantSelectionActionType)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionDiscoveryFragmentToSongFragment) return false
      if (songId != other.songId) return false
      if (variantSelectionActionType != other.variantSelectionActionType) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = songId
      // songId 2 combined with a string whose hashCode is h gives 62 + h.
      result = 31 * result + variantSelectionActionType.hashCode()
      return result
    }

    public override fun toString(): String =
        "ActionDiscoveryFragmentToSongFragment(songId=$songId, variantSelectionActionType=$variantSelectionActionType)"
  }

  private data class ActionDiscoveryFragmentToSongInfoFragment(
    public val songId: Int,
    public val showDuration: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_discoveryFragment_to_songInfoFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // songId uses the same key as in the song action, but this action goes to a different
        // destination.
        result.putInt("songId", this.songId)
        result.putBoolean("showDuration", this.showDuration)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionDiscoveryFragmentToSongInfoFragment) return false
      if (songId != other.songId) return false
      if (showDuration != other.showDuration) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = songId
      // songId 3 with showDuration true hashes to 31 * 3 + 1 = 94, and with false to 93.
      result = 31 * result + (if (showDuration) 1 else 0)
      return result
    }

    public override fun toString(): String =
        "ActionDiscoveryFragmentToSongInfoFragment(songId=$songId, showDuration=$showDuration)"
  }

  private data class ActionDiscoveryFragmentToVenueFragment(
    public val venueId: Int,
    public val privateVenueCode: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_discoveryFragment_to_venueFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putInt("venueId", this.venueId)
        // A null privateVenueCode is stored under its key with a null value rather than left out.
        result.putString("privateVenueCode", this.privateVenueCode)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionDiscoveryFragmentToVenueFragment) return false
      if (venueId != other.venueId) return false
      if (privateVenueCode != other.privateVenueCode) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = venueId
      // A null code contributes 0, so venueId 5 with a null code hashes to 155.
      result = 31 * result + (privateVenueCode?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        "ActionDiscoveryFragmentToVenueFragment(venueId=$venueId, privateVenueCode=$privateVenueCode)"
  }
}
