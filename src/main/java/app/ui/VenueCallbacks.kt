/*
 * Implementations supply three LiveData properties and the toast getter. The three names below are
 * default getters that return the same objects, and selectedVenue wraps each Venue2 in OneShot.
 */
package app.ui

import androidx.lifecycle.LiveData
import app.common.NavigateBackEvent
import app.common.OneShot
import app.model.Venue2

/** What the venue map shows: the venue picked on the map, loading, a missing location, and toasts. */
interface VenueCallbacks {
    val isEmpty: LiveData<NavigateBackEvent>
    val selectedVenue: LiveData<OneShot<Venue2>>
    val isLoading: LiveData<NavigateBackEvent>
    fun getToastLiveData(): LiveData<String>

    // The names the map screen reads them by.
    val emptyStateEvents get() = isEmpty
    val markerSelectEvents get() = selectedVenue
    val navigationEvents3 get() = isLoading
}
