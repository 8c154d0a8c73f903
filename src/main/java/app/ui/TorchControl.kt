/*
 * bindCamera and switchCamera take the view binding, a Context and a LifecycleOwner, while
 * takePhoto needs only a Context. The torch, clear and upload calls take no arguments, so they act
 * on state the implementation keeps.
 */
package app.ui

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.ui.binding.CameraFragmentBinding

/** The camera screen's controls: bind, capture, switch camera, torch and upload. */
interface TorchControl {
    fun bindCamera(binding: CameraFragmentBinding, context: Context, lifecycleOwner: LifecycleOwner)
    fun resolveOutputDirectory(activity: Activity)
    fun takePhoto(context: Context)
    fun switchCamera(binding: CameraFragmentBinding, context: Context, lifecycleOwner: LifecycleOwner)
    fun toggleTorch()
    fun clearCaptureResult()
    fun uploadImage()
}
