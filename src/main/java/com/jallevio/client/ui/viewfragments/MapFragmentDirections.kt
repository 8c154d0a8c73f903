/*
 * Creates the single navigation action from the map screen to a venue, packing venueId and an
 * optional privateVenueCode into a Bundle through a private data class that is reachable only
 * through the companion.
 */
package com.jallevio.client.ui.viewfragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jallevio.client.R

class MapFragmentDirections private constructor() {

    companion object MapActionFactory {
        fun actionToVenue(venueId: Int, privateVenueCode: String?): NavDirections = ActionMapFragmentToVenueFragment(venueId, privateVenueCode)
    }

    private data class ActionMapFragmentToVenueFragment(
        val venueId: Int,
        val privateVenueCode: String?
    ) : NavDirections {
        override val arguments: Bundle get() {
            return Bundle().apply {
                putInt("venueId", venueId)
                putString("privateVenueCode", privateVenueCode)
            }
        }
        /**
         * Declared as a getter, so the id is read on each access rather than stored in a field.
         */
        override val actionId get() = R.id.action_mapFragment_to_venueFragment
    }
}
