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
}
