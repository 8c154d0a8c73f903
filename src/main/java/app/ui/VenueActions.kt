/*
 * venueActions is typed as this same interface, and both query callbacks accept a null String.
 */
package app.ui

import app.model.Venue2

/** What the venue list screen tells its view model. */
interface VenueActions {
    val venueActions: VenueActions
    fun onVenueSelected(venue: Venue2)
    fun refreshVenues()
    fun onQueryChanged(query: String?)
    fun onQueryTextChanged(newText: String?)
}
