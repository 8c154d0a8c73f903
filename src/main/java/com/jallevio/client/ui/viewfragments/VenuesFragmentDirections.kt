/*
 * Builds the navigation requests from the venue list. The map and private-venue targets take no
 * arguments, and opening a venue packs its id and an optional private code into a Bundle. The
 * action names forward to the to functions.
 */
package com.jallevio.client.ui.viewfragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jallevio.client.R

class VenuesFragmentDirections private constructor() {
  companion object {
    /** The names the venue list navigates by. */
    fun actionNearbyVenues() = toMap()
    fun actionPrivateCode() = toPrivateVenue()
    fun actionVenueDetails(venue: Int, ref: String?) = toVenue(venue, ref)

    fun toMap(): NavDirections = ActionOnlyNavDirections(R.id.action_venuesFragment_to_mapFragment)

    fun toPrivateVenue(): NavDirections =
        ActionOnlyNavDirections(R.id.action_venuesFragment_to_privateVenueFragment)

    /**
     * A null privateVenueCode is stored as an explicit null under its key.
     */
    fun toVenue(venueId: Int, privateVenueCode: String?): NavDirections =
        ActionVenuesFragmentToVenueFragment(venueId, privateVenueCode)
  }

  private data class ActionVenuesFragmentToVenueFragment(
    public val venueId: Int,
    public val privateVenueCode: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_venuesFragment_to_venueFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("venueId", this.venueId)
        result.putString("privateVenueCode", this.privateVenueCode)
        return result
      }
  }
}
