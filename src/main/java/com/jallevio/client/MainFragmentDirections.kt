/*
 * Builds the NavDirections objects for three global destinations: a venue song request screen with
 * no arguments, a song screen, and a premium dialog that takes eight values. The outer class is
 * abstract and has a private constructor, so callers can only use the companion factories. The two
 * classes that carry arguments are private and are returned typed as NavDirections. Each of them
 * pairs a fixed action id with a Bundle rebuilt from its constructor values, and uses value
 * equality, so directions built from equal inputs compare and hash alike.
 */
package com.jallevio.client

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

abstract class MainFragmentDirections private constructor() {
    /**
     * Both values are non-null, so the Bundle for the song screen always contains both keys.
     */
    private class SongAction(
        val songId: Int,
        val variantSelectionActionType: String
    ) : NavDirections {
        /**
         * actionId gives the navigation action id and arguments gives its argument bundle.
         */
        override val actionId: Int = R.id.action_global_songFragment
        /**
         * A new Bundle is built on every read, so changing one returned bundle does not affect
         * later reads; the key strings must match the argument names the destination reads.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putInt("songId", this.songId)
            result.putString("variantSelectionActionType", this.variantSelectionActionType)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SongAction) return false

            if (songId != other.songId) return false
            if (variantSelectionActionType != other.variantSelectionActionType) return false

            return true
        }

        /**
         * Combines the fields by multiplying by 31 and matches equals field for field; for songId
         * 5 and type "x", 5 * 31 + 120 gives 275.
         */
        override fun hashCode(): Int {
            var result = songId
            result = 31 * result + variantSelectionActionType.hashCode()
            return result
        }

        override fun toString(): String =
            "ActionGlobalSongFragment(songId=" + songId + ", variantSelectionActionType=" +
            variantSelectionActionType + ")"
    }

    companion object {
        /**
         * ActionOnlyNavDirections carries only the action id, with an empty argument bundle.
         */
        fun venueSongRequestAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_venueSongRequestFragment)

        fun songFragmentAction(songId: Int, variantSelectionActionType: String): NavDirections =
            SongAction(songId, variantSelectionActionType)

        /**
         * isUserRegistering defaults to false, so callers that omit it open the dialog with that
         * flag off; every other value must be passed.
         */
        fun getPremiumDialogAction(
            title: String,
            ingress: String,
            hasTrial: Boolean,
            isQueue: Boolean,
            isUserSinging: Boolean,
            songId: Int,
            variantId: Int,
            isUserRegistering: Boolean = false
        ): NavDirections = GetPremiumDialogAction(
            title,
            ingress,
            hasTrial,
            isQueue,
            isUserSinging,
            songId,
            variantId,
            isUserRegistering
        )
    }

    private class GetPremiumDialogAction(
        val title: String,
        val ingress: String,
        val hasTrial: Boolean,
        val isQueue: Boolean,
        val isUserSinging: Boolean,
        val songId: Int,
        val variantId: Int,
        val isUserRegistering: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_getPremiumDialogFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("title", this.title)
            result.putString("ingress", this.ingress)
            result.putBoolean("hasTrial", this.hasTrial)
            result.putBoolean("isQueue", this.isQueue)
            result.putBoolean("isUserSinging", this.isUserSinging)
            result.putInt("songId", this.songId)
            result.putInt("variantId", this.variantId)
            result.putBoolean("isUserRegistering", this.isUserRegistering)
            return result
        }

        /**
         * Compares all eight fields and returns at the first difference, so two actions that
         * differ only in isUserRegistering are unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GetPremiumDialogAction) return false

            if (title != other.title) return false
            if (ingress != other.ingress) return false
            if (hasTrial != other.hasTrial) return false
            if (isQueue != other.isQueue) return false
            if (isUserSinging != other.isUserSinging) return false
            if (songId != other.songId) return false
            if (variantId != other.variantId) return false
            if (isUserRegistering != other.isUserRegistering) return false

            return true
        }

        /**
         * Booleans enter the hash as 1 or 0 and ints enter as they are; each step multiplies the
         * running total by 31, so field order changes the result, and Int overflow simply wraps.
         */
        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + ingress.hashCode()
            result = 31 * result + (if (hasTrial) 1 else 0)
            result = 31 * result + (if (isQueue) 1 else 0)
            result = 31 * result + (if (isUserSinging) 1 else 0)
            result = 31 * result + songId
            result = 31 * result + variantId
            result = 31 * result + (if (isUserRegistering) 1 else 0)
            return result
        }

        override fun toString(): String =
            "ActionGlobalGetPremiumDialogFragment(title=" + title + ", ingress=" + ingress +
            ", hasTrial=" + hasTrial + ", isQueue=" + isQueue + ", isUserSinging=" +
            isUserSinging + ", songId=" + songId + ", variantId=" + variantId +
            ", isUserRegistering=" + isUserRegistering + ")"
    }
}
