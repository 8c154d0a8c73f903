/*
 * Starts the camera or the gallery through MainActivity's launchers. It then turns the result into
 * a 512x512 JPEG, uploads it and exposes the upload's progress as a StateFlow. For the camera, the
 * target file's path is sent out by local broadcast before the launch, and MainActivity passes it
 * back as currentPhotoPath.
 */
package app.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.flow.toCallState
import app.sync.FetchResult
import app.sync.ResourceState
import app.sync.createUserRepository
import com.jallevio.client.AppInitializer
import com.jallevio.client.MainActivity
import com.jallevio.client.QueueActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Takes the profile picture with the camera or from the gallery and uploads it. */
object ImagePicker {
    /** The request codes of the two results MainActivity hands to handleResult. */
    enum class ImageRequest(val code: Int) { CAMERA(101), SELECT(102) }

    /** The request codes of the permission requests that lead to the camera or the gallery. */
    enum class ImageSourceRequest(val code: Int) { CAMERA(201), GALLERY(202) }

    /** A new empty JPEG file in the app's pictures folder, named by the time it is made. */
    fun createImageFile(context: Context): File {
        // Locale.US keeps the stamp in ASCII digits on every device.
        val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        // createTempFile adds random characters after the prefix, so two files made in the same
        // second still differ. When there is no external files directory, it falls back to the
        // system temp directory.
        return File.createTempFile("JPEG_${stamp}_", ".jpg", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES))
    }

    /** The camera's result carries no path, so the file's path goes to MainActivity by broadcast. */
    fun launchCameraCapture(activity: MainActivity, context: Context) {
        val file = createImageFile(context)
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(Intent(QueueActions.cropPhotoPathAction).putExtra("currentPhotoPath", file.absolutePath))
        // The authority must match a FileProvider declared for this package, or getUriForFile
        // throws.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        // EXTRA_OUTPUT makes the camera write the full picture into the file instead of returning
        // a thumbnail.
        activity.cameraLauncher.launch(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri))
    }

    /**
     * Throws ClassCastException when the activity is not a MainActivity.
     */
    fun openGallery(activity: Activity) = launchGalleryPicker(activity as MainActivity)

    fun launchGalleryPicker(activity: MainActivity) {
        activity.selectLauncher.launch(
            Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        )
    }

    /**
     * The taken or picked picture, scaled to 512x512 JPEG like the settings screen's upload, sent as
     * the profile image. Null when the result is not OK or holds no picture. The upload runs in
     * [scope], so it goes on while the camera or gallery app is in front.
     */
    fun handleResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        currentPhotoPath: String?,
        scope: CoroutineScope
    ): StateFlow<FetchResult<Any?>>? {
        if (resultCode != Activity.RESULT_OK) return null
        // Any other request code returns null. So does a camera result with no stored path, or a
        // gallery result with no data uri.
        val uri = when (requestCode) {
            ImageRequest.CAMERA.code -> currentPhotoPath?.let { Uri.fromFile(File(it)) }
            ImageRequest.SELECT.code -> data?.data
            else -> null
        } ?: return null
        // A stream that can't be opened or decoded returns null before any file is written.
        val bitmap = activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return null
        val file = createImageFile(activity)
        file.outputStream().use {
            // Scaling to exactly 512x512 ignores the aspect ratio, so a 1024x768 photo is
            // squeezed. The upload goes into a second new file, separate from the camera's.
            Bitmap.createScaledBitmap(bitmap, 512, 512, false).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // The form field is "image", with the file name image.jpeg.
        val part = MultipartBody.Part.createFormData("image", "image.jpeg", file.asRequestBody("image/jpeg".toMediaTypeOrNull()))
        // Every emission must be a ResourceState, or the cast throws. Eagerly starts collecting at
        // once, and Idle is the value until the first emission arrives.
        return AppInitializer.instance.store.createUserRepository().loadUserFromFile(part)
            .map { (it as ResourceState<*>).toCallState() }
            .stateIn(scope, SharingStarted.Eagerly, FetchResult.Idle())
    }
}
