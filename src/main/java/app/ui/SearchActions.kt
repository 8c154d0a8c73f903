/*
 * An implementation exposes the screen's state as LiveData: venue pages arrive as PagingData of
 * ListItem rows, and venueLoadState carries a Boolean.
 */
package app.ui

import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import app.model.Venue2
import app.ui.adapter.ListItem

/** What the venue list screen shows: the venue pages, whether the list is empty, the chosen venue. */
interface SearchActions {
    val searchActions: SearchActions
    val venueSelection: LiveData<Venue2>
    val venues: LiveData<PagingData<ListItem>>
    val venueLoadState: LiveData<Boolean>
}
