/*
 * Declares the calls a main activity makes into its view model, with no implementation here.
 */
package host

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.brivavio.ProductType

/** What MainActivity asks of its view model: refreshes, deep links, photo results, purchases. */
interface MainHost {
    fun showRatingPromptIfNeeded(context: Context)
    fun refresh()
    fun observeQueue()
    /**
     * Forwards the activity result as received, plus the activity's photo path, which may be null.
     */
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?, currentPhotoPath: String?)
    fun dispatchAction(action: ProductType)
    fun handleDeepLink(url: String)
    fun showHome()
}
