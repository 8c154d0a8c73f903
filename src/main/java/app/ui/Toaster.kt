/*
 * Implementations supply the five Event and State methods; the five short names below are default
 * methods that return the very same LiveData.
 */
package app.ui

import androidx.lifecycle.LiveData
import app.common.NavigateBackEvent
import app.model.UserProfile

/** What the profile settings screen observes: update events, edit states and the shown profile. */
interface Toaster {
    fun nameUpdatedEvent(): LiveData<NavigateBackEvent>
    fun usernameUpdatedEvent(): LiveData<NavigateBackEvent>
    fun nameChangedState(): LiveData<Boolean>
    fun usernameChangedState(): LiveData<Boolean>
    fun userProfileState(): LiveData<Pair<UserProfile, String>>
    /**
     * Validity is not tracked on its own: nameValid and usernameValid return the changed-state
     * streams.
     */
    fun nameValid() = nameChangedState()
    fun usernameValid() = usernameChangedState()
    fun nameUpdated() = nameUpdatedEvent()
    fun usernameUpdated() = usernameUpdatedEvent()
    fun profile() = userProfileState()
}
