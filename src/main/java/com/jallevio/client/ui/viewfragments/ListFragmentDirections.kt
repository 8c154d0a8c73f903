/*
 * Builds NavDirections for navigation actions that leave the list screen. The companion's factory
 * methods wrap their arguments in private data classes, and each class pairs one action id with a
 * Bundle under fixed key names. Callers can get directions only through the companion, because the
 * outer class's constructor is private. Every arguments getter makes a new Bundle on each read,
 * filled from the immutable constructor values.
 */
package com.jallevio.client.ui.viewfragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jallevio.client.MainFragmentDirections
import com.jallevio.client.R

class ListFragmentDirections private constructor() {

    companion object ActionFactory {
        /**
         * Builds no directions of its own: it forwards every parameter, in the same order, to
         * MainFragmentDirections.getPremiumDialogAction, so the action id and argument keys come
         * from there. showBack defaults to false.
         */
        fun ingressAction(
            title: String,
            ingress: String,
            allowSearch: Boolean,
            allowSort: Boolean,
            showDurations: Boolean,
            showTitle: Int,
            listType: Int,
            showBack: Boolean = false
        ) = MainFragmentDirections.getPremiumDialogAction(
            title,
            ingress,
            allowSearch,
            allowSort,
            showDurations,
            showTitle,
            listType,
            showBack
        )

        /**
         * Navigates from the list to itself; for example, actionToSelf("x", "T") puts artistId -1
         * and a null searchTerm into the Bundle through the defaults.
         */
        fun actionToSelf(listType: String, title: String, artistId: Int = -1, searchTerm: String? = null): NavDirections =
            ActionListFragmentSelf(listType, title, artistId, searchTerm)

        fun actionToAddToPlaylist(songIds: IntArray): NavDirections =
            ActionListFragmentToAddToPlaylistFragment(songIds)

        /**
         * Unlike actionToAddToPlaylist, songIds may be null here, and the null is still written
         * under the songIds key.
         */
        fun actionToPlaylistCreation(songIds: IntArray?): NavDirections =
            ActionListFragmentToPlaylistCreationFragment(songIds)

        fun actionToPlaylist(playlistId: Int, isOwnedPlaylist: Boolean): NavDirections =
            ActionListFragmentToPlaylistFragment(playlistId, isOwnedPlaylist)

        /**
         * Carries only the action id, so its arguments Bundle is empty.
         */
        fun actionToSettings(): NavDirections =
            ActionOnlyNavDirections(R.id.action_listFragment_to_settingsFragment)

        fun actionToSong(songId: Int, variantSelectionActionType: String): NavDirections =
            ActionListFragmentToSongFragment(songId, variantSelectionActionType)

        fun actionToSongInfo(songId: Int, showDuration: Boolean): NavDirections =
            ActionListFragmentToSongInfoFragment(songId, showDuration)
    }

    private data class ActionListFragmentSelf(
        val listType: String,
        val title: String,
        val artistId: Int,
        val searchTerm: String?,
    ) : NavDirections {
        /**
         * Keys here must match the argument names the destination reads; putString accepts a null
         * searchTerm.
         */
        override val arguments get() =
            Bundle().apply {
                putString("listType", listType)
                putString("title", title)
                putInt("artistId", artistId)
                putString("searchTerm", searchTerm)
            }

        /**
         * Stored once per instance, unlike arguments, which is rebuilt on every read.
         */
        override val actionId = R.id.action_listFragment_self
    }

    private data class ActionListFragmentToAddToPlaylistFragment(
        val songIds: IntArray,
    ) : NavDirections {
        override val arguments get() =
            Bundle().apply {
                putIntArray("songIds", songIds)
            }

        override val actionId = R.id.action_listFragment_to_addToPlaylistFragment
    }

    private data class ActionListFragmentToPlaylistCreationFragment(
        val songIds: IntArray?,
        ) : NavDirections {
        override val arguments get() =
            Bundle().apply {
                putIntArray("songIds", songIds)
            }

        override val actionId = R.id.action_listFragment_to_playlistCreationFragment
    }

    private data class ActionListFragmentToPlaylistFragment(
        val playlistId: Int,
        val isOwnedPlaylist: Boolean
    ) : NavDirections {
        /**
         * Both values are primitives, so the Bundle always holds playlistId and isOwnedPlaylist
         * with no null case.
         */
        override val arguments get() =
            Bundle().apply {
                putInt("playlistId", playlistId)
                putBoolean("isOwnedPlaylist", isOwnedPlaylist)
            }
        override val actionId = R.id.action_listFragment_to_playlistFragment
    }

    private data class ActionListFragmentToSongFragment(
        val songId: Int,
        val variantSelectionActionType: String,
    ) : NavDirections {
        override val arguments get() =
            Bundle().apply {
                putInt("songId", songId)
                putString("variantSelectionActionType", variantSelectionActionType)
            }
        override val actionId = R.id.action_listFragment_to_songFragment
    }

    private data class ActionListFragmentToSongInfoFragment(
        val songId: Int,
        val showDuration: Boolean,
    ) : NavDirections {
        /**
         * Uses the same songId key as the song action, paired with a showDuration flag for the
         * info screen.
         */
        override val arguments get() =
            Bundle().apply {
                putInt("songId", songId)
                putBoolean("showDuration", showDuration)
            }
        override val actionId = R.id.action_listFragment_to_songInfoFragment
    }
}
