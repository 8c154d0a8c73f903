/*
 * Runs the camera screen: it binds a CameraX preview and image capture to a lifecycle owner, saves
 * each shot as a JPEG, rewrites it upright when EXIF reports a rotation, and publishes a multipart
 * part with the file path through captureResult. uploadImage then sends that part through the user
 * repository and fires a navigation event on success. resolveOutputDirectory must run before
 * takePhoto, and a bind must have completed before takePhoto does anything. Torch and pinch zoom
 * work through the cameraControl and cameraInfo that each bind stores. Progress and failures go
 * through the loading and errorMessages values inherited from PlayerViewModel.
 */
package com.jallevio.client.ui.viewfragments

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.ScaleGestureDetector
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.common.AppUtils
import app.common.PlayerViewModel
import app.common.SingleEventLiveData
import app.flow.hasFinished
import app.sync.ResourceState
import app.sync.createUserRepository
import app.ui.CameraActions
import app.ui.TorchControl
import app.ui.binding.CameraFragmentBinding
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale

class CameraViewModel(application: Application) : PlayerViewModel(application),
        TorchControl, CameraActions {

    /**
     * Replaced on every bindCamera run, so takePhoto always uses the capture use case bound last;
     * while it is null takePhoto returns without doing anything.
     */
    private var imageCapture: ImageCapture? = null
    /**
     * lateinit, so calling takePhoto before resolveOutputDirectory throws
     * UninitializedPropertyAccessException when the photo file is built.
     */
    private lateinit var outputDirectory: File

    /**
     * Starts on the back camera; switchCamera flips it and bindCamera reads it.
     */
    private var cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    private var cameraControl: CameraControl? = null
    private var cameraInfo: CameraInfo? = null
    /**
     * Kept here rather than read from the camera; each toggleTorch call inverts it.
     */
    private var torchEnabled = false

    /**
     * This instance is handed out again under its interface types, so callers see only torch or
     * camera actions.
     */
    val torchControl: TorchControl = this

    val cameraActions: CameraActions = this

    /**
     * Fires once per successful upload in uploadImage.
     */
    private val mutableNavigationEvents = SingleEventLiveData<Unit>()
    private val _navigationEvents: LiveData<Unit> = mutableNavigationEvents

    /**
     * Holds the last saved photo as a form part plus its absolute path; uploadImage reads the part
     * from here and clearCaptureResult resets both to null.
     */
    private val mutableCaptureResult = SingleEventLiveData<Pair<MultipartBody.Part?, String?>>()
    private val _captureResult: LiveData<Pair<MultipartBody.Part?, String?>> = mutableCaptureResult
    override val captureResult: LiveData<Pair<MultipartBody.Part?, String?>>
        get() = _captureResult

    override fun takePhoto(context: Context) {
        val imageCapture = imageCapture ?: return

        // Create a timestamped file
        val photoFile = File(outputDirectory, SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)
                .format(System.currentTimeMillis()) + ".jpg")
        // The file name uses the capture time down to milliseconds, so each shot gets its own file
        // unless two start in the same millisecond.
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

        imageCapture.setFlashMode(0)
        // Set true before capture and cleared in both callbacks below.
        loading.value = true

        // Set up image capture listener
        imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(context),
            object : ImageCapture.OnImageSavedCallback {
                // Runs on the main executor passed above, which is why setValue can be used on the
                // LiveData here.
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    loading.value = false

                    val exif = ExifInterface(photoFile.absolutePath)
                    // A non-zero EXIF rotation means the pixels are stored sideways, so the image
                    // is decoded, turned by AppUtils.fixOrientation and written back; with zero
                    // rotation the saved file is published as is.
                    if (exif.rotationDegrees != 0) {
                        // rotate bitmap and save file
                        val bitmap = AppUtils.fixOrientation(
                            BitmapFactory.decodeFile(photoFile.absolutePath)!!,
                            photoFile.absolutePath
                        )
                        // Same path as photoFile, so the rotated JPEG overwrites the original
                        // capture.
                        val file = File(photoFile.path)
                        try {
                            val out = FileOutputStream(file)
                            bitmap?.compress(
                                Bitmap.CompressFormat.JPEG,
                                100,
                                out
                            )
                            out.flush()
                            out.close()
                            // The form part is named "image", and its file name comes from a
                            // second timestamp, independent of the name on disk.
                            mutableCaptureResult.setValue(
                                Pair(
                                    MultipartBody.Part.createFormData(
                                    "image", System.currentTimeMillis().toString() + ".jpeg",
                                    file.asRequestBody("image/jpeg".toMediaTypeOrNull())), file.absolutePath
                            ))
                        } catch (e: Exception) {
                            // Any exception while writing the rotated file reports the generic
                            // error and leaves captureResult unchanged.
                            errorMessages.setValue(
                                    Pair(
                                            SingaApplication.instance.resources.getString(R.string.error_generic_error),
                                            0
                            ))
                        }
                    } else {
                        mutableCaptureResult.setValue(
                                Pair(
                                    MultipartBody.Part.createFormData(
                                    "image", System.currentTimeMillis().toString() + ".jpeg",
                                    photoFile.asRequestBody("image/jpeg".toMediaTypeOrNull())), photoFile.absolutePath
                        ))
                    }
                }

                override fun onError(exc: ImageCaptureException) {
                    loading.value = false
                    errorMessages.setValue(
                        Pair(
                            SingaApplication.instance.resources.getString(R.string.error_generic_error),
                            0
                    ))
                }
            }
        )
    }

    /**
     * When no camera is bound cameraControl is null and only the flag changes.
     */
    override fun toggleTorch() {
        cameraControl?.enableTorch(!torchEnabled)
        torchEnabled = !torchEnabled
    }

    override fun getNavigationEvents(): LiveData<Unit> =
        _navigationEvents

    /**
     * After this, uploadImage finds no part and does nothing until the next capture.
     */
    override fun clearCaptureResult() {
        mutableCaptureResult.value = Pair(null, null)
    }


    /**
     * Toggles between the default front and back selectors, then rebinds so the new camera
     * replaces the current one.
     */
    override fun switchCamera(binding: CameraFragmentBinding, context: Context, lifecycleOwner: LifecycleOwner) {
        if (cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA) {
            cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        } else if (cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) {
            cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
        }
        bindCamera(binding, context, lifecycleOwner)
    }

    override fun bindCamera(binding: CameraFragmentBinding, context: Context, lifecycleOwner: LifecycleOwner) {
        // The provider arrives asynchronously; the listener runs on the main thread once it is
        // ready.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        cameraProviderFuture.addListener({
            // Used to bind the lifecycle of cameras to the lifecycle owner
            val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()

            // Preview
            val preview = Preview.Builder().build()
                    .apply {
                        setSurfaceProvider(binding.viewFinder.surfaceProvider)
                        setTargetRotation(0)
                    }

            imageCapture = ImageCapture.Builder().build()

            // Binds whatever selector was current when the provider became ready.
            val cameraSelectorFinal = cameraSelector

            // Unbinding everything first releases the previous preview and capture, so only this
            // pair stays bound to the lifecycle owner.
            try {
                // Unbind use cases before rebinding
                cameraProvider.unbindAll()

                // Bind use cases to camera
                val camera = cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelectorFinal, preview, imageCapture)

                cameraInfo = camera.cameraInfo
                cameraControl = camera.cameraControl
                // Each bind starts with the torch off.
                cameraControl?.enableTorch(false)


                // setup pinch to zoom
                val scaleGestureDetector =
                        ScaleGestureDetector(
                                context,
                                scaleGestureListener
                        )

                // Returning true consumes every touch on the viewfinder, so only pinch gestures
                // have any effect.
                binding.viewFinder.setOnTouchListener { _, event ->
                    scaleGestureDetector.onTouchEvent(event)
                    true
                }

            } catch (exc: Exception) {
                // Binding failed; the camera stays unbound
            }
        }, ContextCompat.getMainExecutor(context))
    }

    /**
     * Uses an app-named folder in the first external media directory; if there is none, or the
     * folder still doesn't exist after mkdirs, photos go to the private files directory.
     */
    override fun resolveOutputDirectory(activity: Activity) {
        val mediaDir = activity.externalMediaDirs?.firstOrNull()?.let {
            File(it, SingaApplication.instance.resources.getString(R.string.app_name)).apply { mkdirs() } }
        outputDirectory = if (mediaDir != null && mediaDir.exists())
            mediaDir else activity.filesDir
    }

    /**
     * Does nothing unless a capture result holds a part.
     */
    override fun uploadImage() {
        mutableCaptureResult.value?.first?.let {
            viewModelScope.launch {
                loading.value = true
                val result = repository.createUserRepository().uploadImage(it)
                // Only Success and Error are acted on; any other state returned by hasFinished is
                // ignored.
                when (result.hasFinished()) {
                    is ResourceState.Success -> {
                        loading.value = false
                        mutableNavigationEvents.value = Unit
                    }
                    is ResourceState.Error -> {
                        loading.value = false
                        errorMessages.setValue(Pair(SingaApplication.instance.resources.getString(R.string.toast_image_update_failed), 0))
                    }
                    else -> {}
                }
            }
        }
    }

    // Set up the listener for pinch gestures
    private val scaleGestureListener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {

        // The requested zoom is the current ratio times the gesture's scale factor, for example
        // 2.0 × 1.1 = 2.2. Returning false when no zoom state is known tells the detector the
        // event was not handled, so it keeps accumulating the factor.
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val currentZoomRatio: Float = cameraInfo?.zoomState?.value?.zoomRatio ?: return false

            val delta = detector.scaleFactor
            cameraControl?.setZoomRatio(currentZoomRatio * delta)
            return true
        }
    }

    /**
     * Ignores modelClass and builds a CameraViewModel for whatever class is requested, casting it
     * to T.
     */
    class CameraViewModelFactory(private val application: Application) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CameraViewModel(application) as T
        }
    }
}
