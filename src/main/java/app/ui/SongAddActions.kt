/*
 * Both values are LiveData the screen observes, and navigation carries a NavigateBackEvent rather
 * than a plain flag.
 */
package app.ui

import androidx.lifecycle.LiveData
import app.common.NavigateBackEvent

/** The state of a singlist being created and filled: loading, then the event that leaves the screen. */
interface SongAddActions {
    val navigation: LiveData<NavigateBackEvent>
    val isLoading: LiveData<Boolean>
}
