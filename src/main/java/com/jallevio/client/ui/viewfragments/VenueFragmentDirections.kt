/*
 * Provides the two navigation actions that leave the venue screen, one to venue info and one to
 * the venue queue. Each is a private data class whose getters build a fresh Bundle and return a
 * fixed action id on every access.
 */
package com.jallevio.client.ui.viewfragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jallevio.client.R

class VenueFragmentDirections private constructor() {

    companion object VenueActionFactory {

        fun actionToVenueInfo(venueId: Int): NavDirections = ActionVenueFragmentToVenueInfoFragment(venueId)

        /**
         * Only the queue action carries privateVenueCode; the info action receives venueId alone.
         */
        fun actionToVenueQueue(venueId: Int, privateVenueCode: String?): NavDirections = ActionVenueFragmentToVenueQueueFragment(venueId, privateVenueCode)
    }

    private data class ActionVenueFragmentToVenueInfoFragment(val venueId: Int) : NavDirections {
        override val arguments get() = Bundle().apply {
            putInt("venueId", venueId)
        }

        override val actionId get() = R.id.action_venueFragment_to_venueInfoFragment
    }

    private data class ActionVenueFragmentToVenueQueueFragment(
        val venueId: Int,
        val privateVenueCode: String?
    ) : NavDirections {
        override val arguments get() = Bundle().apply {
            putInt("venueId", venueId)
            // A null privateVenueCode is still put under its key, as in the map-to-venue action.
            putString("privateVenueCode", privateVenueCode)
        }

        override val actionId: Int get() = R.id.action_venueFragment_to_venueQueueFragment
    }
}
