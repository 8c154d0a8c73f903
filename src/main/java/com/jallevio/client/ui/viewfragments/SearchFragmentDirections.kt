/*
 * Builds the navigation requests that the search screen hands to the Navigation library, with one
 * private NavDirections type per destination: adding songs to a playlist, a song, a playlist, a
 * list screen and song info. Callers reach these types only through the companion's factory
 * functions. Each type keeps its constructor values and reports a fixed action id from R. Each
 * time arguments is read, it packs those values into a new Bundle under fixed string keys, which
 * the receiving screen must read under the same names. toString prints the type's name with its
 * values.
 */
package com.jallevio.client.ui.viewfragments

import android.os.Bundle

import com.jallevio.client.R

import androidx.navigation.NavDirections

/**
 * The private constructor and lack of instance members mean this class is never created; it only
 * groups the action types and the factories that build them.
 */
class SearchFragmentDirections private constructor() {
  private class ToAddToPlaylistAction(
    songIds: IntArray
  ) : NavDirections {
    private val songIds: IntArray = songIds

    override val actionId: Int = R.id.action_searchFragment_to_addToPlaylistFragment

    /**
     * A fresh Bundle is made on each read, so changing the returned Bundle leaves the action
     * unchanged. The key "songIds" must match what the destination reads.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putIntArray("songIds", this.songIds)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToAddToPlaylistAction) return false
      if (songIds != other.songIds) return false
      return true
    }

    override fun hashCode(): Int {
      // Hashes the array's elements rather than its identity; for ids [1, 2] the result is 31 *
      // (31 * 1 + 1) + 2 = 994.
      var result = songIds.contentHashCode()
      return result
    }

    override fun toString(): String {
      // contentToString prints the elements, such as [1, 2], instead of the array's type and
      // address.
      return "ActionSearchFragmentToAddToPlaylistFragment(songIds=${songIds.contentToString()})"}
  }

  private class ToSongAction(
    songId: Int,
    variantSelectionActionType: String
  ) : NavDirections {
    private val songId: Int = songId

    private val variantSelectionActionType: String = variantSelectionActionType

    override val actionId: Int = R.id.action_searchFragment_to_songFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putInt("songId", this.songId)
      result.putString("variantSelectionActionType", this.variantSelectionActionType)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToSongAction) return false
      if (songId != other.songId) return false
      if (variantSelectionActionType != other.variantSelectionActionType) return false
      return true
    }

    override fun hashCode(): Int {
      // Combines fields with the multiply-by-31 scheme; for songId 5 and type "a" the hash is 31 *
      // 5 + 97 = 252.
      var result = songId
      result = 31 * result + variantSelectionActionType.hashCode()
      return result
    }

    override fun toString(): String {
      return "ActionSearchFragmentToSongFragment(songId=$songId, variantSelectionActionType=$variantSelectionActionType)"
    }
  }

  private class ToPlaylistAction(
    playlistId: Int,
    isOwnedPlaylist: Boolean
  ) : NavDirections {
    private val playlistId: Int = playlistId

    private val isOwnedPlaylist: Boolean = isOwnedPlaylist

    override val actionId: Int = R.id.action_searchFragment_to_playlistFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putInt("playlistId", this.playlistId)
      result.putBoolean("isOwnedPlaylist", this.isOwnedPlaylist)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToPlaylistAction) return false
      if (playlistId != other.playlistId) return false
      if (isOwnedPlaylist != other.isOwnedPlaylist) return false
      return true
    }

    override fun hashCode(): Int {
      var result = playlistId
      // A Boolean adds 1 for true and 0 for false, so an owned playlist 3 hashes to 31 * 3 + 1 =
      // 94.
      result = 31 * result + (if (isOwnedPlaylist) 1 else 0)
      return result
    }

    override fun toString(): String {
      return "ActionSearchFragmentToPlaylistFragment(playlistId=$playlistId, isOwnedPlaylist=$isOwnedPlaylist)"
    }
  }

  private class ToListAction(
    listType: String,
    title: String,
    artistId: Int,
    searchTerm: String?
  ) : NavDirections {
    private val listType: String = listType

    private val title: String = title

    private val artistId: Int = artistId

    private val searchTerm: String? = searchTerm

    override val actionId: Int = R.id.action_searchFragment_to_listFragment

    /**
     * A null searchTerm is still written, so the key exists in the Bundle with a null value rather
     * than being absent.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("listType", this.listType)
      result.putString("title", this.title)
      result.putInt("artistId", this.artistId)
      result.putString("searchTerm", this.searchTerm)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToListAction) return false
      if (listType != other.listType) return false
      if (title != other.title) return false
      if (artistId != other.artistId) return false
      if (searchTerm != other.searchTerm) return false
      return true
    }

    override fun hashCode(): Int {
      var result = listType.hashCode()
      result = 31 * result + title.hashCode()
      result = 31 * result + artistId
      // A null searchTerm adds 0, matching the null-tolerant comparison in equals.
      result = 31 * result + (searchTerm?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "ActionSearchFragmentToListFragment(listType=$listType, title=$title, artistId=$artistId, searchTerm=$searchTerm)"
    }
  }

  private class ToSongInfoAction(
    songId: Int,
    showDuration: Boolean
  ) : NavDirections {
    private val songId: Int = songId

    private val showDuration: Boolean = showDuration

    override val actionId: Int = R.id.action_searchFragment_to_songInfoFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putInt("songId", this.songId)
      result.putBoolean("showDuration", this.showDuration)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToSongInfoAction) return false
      if (songId != other.songId) return false
      if (showDuration != other.showDuration) return false
      return true
    }

    override fun hashCode(): Int {
      var result = songId
      result = 31 * result + (if (showDuration) 1 else 0)
      return result
    }

    override fun toString(): String {
      return "ActionSearchFragmentToSongInfoFragment(songId=$songId, showDuration=$showDuration)"
    }
  }

  companion object {
    /**
     * Each factory returns only the NavDirections interface, so callers can pass the result to
     * navigation but cannot read its fields back.
     */
    fun actionToAddToPlaylist(songIds: IntArray): NavDirections = ToAddToPlaylistAction(songIds)


    fun actionToSong(songId: Int, variantSelectionActionType: String): NavDirections =
        ToSongAction(songId, variantSelectionActionType)


    fun actionToPlaylist(playlistId: Int, isOwnedPlaylist: Boolean): NavDirections =
        ToPlaylistAction(playlistId, isOwnedPlaylist)


    /**
     * artistId falls back to -1 and searchTerm to null when omitted, and both defaults are still
     * written into the Bundle.
     */
    fun actionToList(
      listType: String,
      title: String,
      artistId: Int = -1,
      searchTerm: String? = null
    ): NavDirections = ToListAction(listType, title, artistId, searchTerm)


    fun actionToSongInfo(songId: Int, showDuration: Boolean): NavDirections = ToSongInfoAction(songId, showDuration)

    /** An artist's songs: the list screen by the artist's id. */
    fun actionToArtist(listType: String, title: String, artistId: Int): NavDirections = actionToList(listType, title, artistId)
  }
}
