/*
 * Google sign-in goes through an ActivityResultLauncher of Intent, and its outcome returns as an
 * AppAuth AuthorizationResponse to handleGoogleResponse. Toasts take a string resource id.
 */
package auth

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import net.openid.appauth.AuthorizationResponse

/** The sign-in actions of the onboarding screen: Google sign-in and its result, and toasts. */
interface AuthNavigator {
    fun showToast(@StringRes stringId: Int)
    fun startGoogleSignIn(activity: Activity, launcher: ActivityResultLauncher<Intent>)
    fun handleGoogleResponse(activity: Activity, response: AuthorizationResponse)
}
