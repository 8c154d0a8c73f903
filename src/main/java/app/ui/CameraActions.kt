/*
 * Two streams: a captured part paired with a string, either of which may be null, and a navigation
 * signal.
 */
package app.ui

import androidx.lifecycle.LiveData
import okhttp3.MultipartBody

/** What the camera screen observes: the captured photo and the return after its upload. */
interface CameraActions {
    val captureResult: LiveData<Pair<MultipartBody.Part?, String?>>
    fun getNavigationEvents(): LiveData<Unit>
}
