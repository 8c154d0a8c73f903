/*
 * Eight abstract actions the implementer supplies, plus five defaults that forward to them with
 * the same arguments. The submit methods call the update ones, the on-changed methods call the
 * check ones, and setPreference calls onSwitchChanged. Overriding an action therefore changes its
 * alias too.
 */
package app.ui

import android.app.Activity
import android.net.Uri

/** What the profile settings screen asks of its view model. */
interface ProfileActions {
    fun uploadProfileImage(uri: Uri, activity: Activity)
    fun updateName(name: String)
    fun updateUsername(username: String)
    fun checkNameChanged(name: String)
    fun checkUsernameChanged(username: String)
    fun onSwitchChanged(enabled: Boolean, switchType: SwitchType)
    fun logOut()
    fun onQueueButtonClicked()
    fun submitName(name: String) = updateName(name)
    fun submitUsername(username: String) = updateUsername(username)
    fun onNameChanged(name: String) = checkNameChanged(name)
    fun onUsernameChanged(username: String) = checkUsernameChanged(username)
    fun setPreference(enabled: Boolean, switchType: SwitchType) = onSwitchChanged(enabled, switchType)
}
