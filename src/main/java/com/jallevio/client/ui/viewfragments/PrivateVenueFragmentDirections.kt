/*
 * Builds the navigation action from the private venue screen to the venue screen. Both companion
 * functions return the same action, which carries the venue id and the optional private code. The
 * action hands them to the destination as bundle arguments.
 */
package com.jallevio.client.ui.viewfragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jallevio.client.R

abstract class PrivateVenueFragmentDirections private constructor() {
    companion object {
        fun actionToVenue(venueId: Int, privateVenueCode: String?): NavDirections = ActionPrivateVenueFragmentToVenueFragment(venueId, privateVenueCode)
        fun toVenue(venueId: Int, privateVenueCode: String?) = actionToVenue(venueId, privateVenueCode)
    }
    private data class ActionPrivateVenueFragmentToVenueFragment(private val venueId: Int, private val privateVenueCode: String?) : NavDirections {
        override val actionId: Int = R.id.action_privateVenueFragment_to_venueFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The bundle keys are plain strings, so they must match the destination's argument
                // names exactly. putString stores a null code as a null entry under its key.
                result.putInt("venueId", this.venueId)
                result.putString("privateVenueCode", this.privateVenueCode)
                return result
            }
    }
}
