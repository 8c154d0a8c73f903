/*
 * Backs the profile settings screen by keeping the shown user profile paired with a formatted size
 * of stored files, and exposing it as LiveData along with change flags, navigate-back events, a
 * loading flag and toast messages. On construction it either sends the user to the splash screen
 * when no stored profile exists or seeds the shown pair, and from then on follows later stored
 * profiles. Name, username and image changes go through the user repository, and a finished
 * request refreshes the pair and posts a toast text with its duration. Usernames are validated
 * locally and checked for availability before the change is requested. Switch changes are written
 * to Settings, and the nested factory builds the model from the application.
 */
package com.jallevio.client.ui.viewfragments

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.common.AnalyticsProvider
import app.common.ImagePicker
import app.common.MenuAction
import app.common.NavigateBackEvent
import app.common.PlayerViewModel
import app.common.Settings
import app.core2.RequestError
import app.flow.awaitTerminal
import app.flow.hasFinished
import app.model.UserProfile
import app.sync.FetchResult
import app.sync.ResourceState
import app.sync.createResultStore
import app.sync.createUserRepository
import app.ui.ProfileActions
import app.ui.SwitchType
import app.ui.Toaster
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import com.jallevio.client.ui.SplashActivity
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.FileOutputStream
import java.text.NumberFormat
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Acts as its own ProfileActions and Toaster. The repository, loading, errorMessages, songState
 * and setActionFilter members it uses are not declared here.
 */
class ProfileSettingsViewModel(application: Application) : PlayerViewModel(application), ProfileActions, Toaster {

    /**
     * Gets a new NavigateBackEvent after each successful name update, and is returned by
     * nameUpdatedEvent.
     */
    private val clearEvent = MutableLiveData<NavigateBackEvent>()
    /**
     * Gets a new NavigateBackEvent after each successful username update, and is returned by
     * usernameUpdatedEvent.
     */
    private val profileEvent = MutableLiveData<NavigateBackEvent>()
    /**
     * True when the typed name differs from the shown one, as set by checkNameChanged.
     */
    private val nameChanged = MutableLiveData<Boolean>()
    /**
     * True when the typed username differs from the shown one, as set by checkUsernameChanged.
     */
    private val usernameChanged = MutableLiveData<Boolean>()
    /**
     * The shown profile together with the storage usage text, for example "1.50 MB". Every profile
     * change rebuilds the pair, so the size is also recomputed.
     */
    private val userState = MutableLiveData<Pair<UserProfile, String>>()

    val profileActions: ProfileActions = this
    val accountActions: Toaster = this

    /** The names the settings screen reads this model under. */
    fun profileActions() = profileActions
    fun profileState() = accountActions
    fun commonState() = this
    fun profileWithTag() = userProfileState()
    /**
     * Passes songState through unchanged.
     */
    fun deleteAvatarStatus(): LiveData<FetchResult<*>> = songState
    /**
     * Each value pairs a toast text with a Toast duration constant.
     */
    fun toastMessage(): LiveData<Pair<String, Int>> = errorMessages
    /**
     * Maps both null and false to false, so observers never receive null.
     */
    fun loading(): LiveData<Boolean> = loading.map { it == true }

    /** Starts singing through the queue, as the queue screen does. */
    override fun onQueueButtonClicked() = SingaApplication.getInstance().startActivity(
        Intent().setClassName(SingaApplication.getInstance(), "com.jallevio.client.QueueActivity")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("isFirstSong", true))

    override fun nameUpdatedEvent(): LiveData<NavigateBackEvent> {
        return clearEvent
    }

    override fun usernameUpdatedEvent(): LiveData<NavigateBackEvent> {
        return profileEvent
    }

    override fun nameChangedState(): LiveData<Boolean> {
        return nameChanged
    }

    override fun usernameChangedState(): LiveData<Boolean> {
        return usernameChanged
    }

    override fun userProfileState(): LiveData<Pair<UserProfile, String>> {

        return userState
    }

    init {

        // Read once. The clear-files handler below captures this value, so after clearing it shows
        // this initial profile again and not any later one.
        val profile = repository.userProfile.value

        // With no stored profile the screen is replaced by the splash task. NEW_TASK is needed
        // because the start comes from the application context. userState stays unset, so the
        // change checks below post the generic error.
        if (profile == null) {
            val intent = Intent(SingaApplication.getInstance(), SplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            SingaApplication.getInstance().startActivity(intent)
        } else {
            userState.setValue(
                Pair<UserProfile, String>(
                    profile,
                    formatStorageUsage()
                )
            )
        }

        // A profile image taken in the camera screen reaches the stored user: the shown profile
        // follows the stored one from then on.
        viewModelScope.launch {
            // drop(1) skips the value already shown above. Only later non-null profiles replace
            // the shown pair.
            repository.userProfile.drop(1).filterNotNull().collect { user ->
                userState.setValue(Pair<UserProfile, String>(user, formatStorageUsage()))
            }
        }

        // On a positive answer, stored files are cleared and the shown storage usage is refreshed
        setActionFilter { menuAction: MenuAction ->

            var eventHandled = false

            // Only the "positive" action is handled here. Any other action returns false and is
            // left unhandled.
            if (menuAction.name == "positive") {

                // Cache, files and the store are all cleared before the size is recomputed, so the
                // shown usage reflects the emptied storage.
                AppInitializer.getInstance().fileManager.clearCache()
                AppInitializer.getInstance().fileManager.clearFiles()
                AppInitializer.getInstance().store.clear()

                // This is the profile captured at construction. When it was null, nothing shown is
                // refreshed.
                if (profile != null) {

                    userState.setValue(
                        Pair<UserProfile, String>(
                            profile,
                            formatStorageUsage()
                        )
                    )
                }

                eventHandled = true
            }


            eventHandled
        }
    }

    /**
     * Works in steps of 1024 and always shows two fraction digits in the device locale's number
     * format. For example, 1,572,864 bytes is 1.5 × 1024², shown as "1.50 MB". Exactly 1024 bytes
     * gives "1.00 KB", and 500 bytes gives "500 B" with no fractions.
     */
    private fun formatStorageUsage(): String {

        var totalSize: Long = 0

        totalSize += AppInitializer.getInstance().fileManager.totalSize()

        val decimalFormat = NumberFormat.getNumberInstance()

        decimalFormat.setMaximumFractionDigits(2)
        decimalFormat.setMinimumFractionDigits(2)

        val formattedSize: String

        // The largest threshold, 1,073,741,824, still fits in an Int, and it is compared against
        // the Long total.
        if (totalSize >= 1024 * 1024 * 1024) {
            formattedSize = decimalFormat.format(totalSize.toDouble() / (1024 * 1024 * 1024)) + " GB"
        } else if (totalSize >= 1024 * 1024) {
            formattedSize = decimalFormat.format(totalSize.toDouble() / (1024 * 1024)) + " MB"
        } else if (totalSize >= 1024) {
            formattedSize = decimalFormat.format(totalSize.toDouble() / 1024) + " KB"
        } else {
            formattedSize = totalSize.toString() + " B"
        }

        return formattedSize
    }

    /**
     * Decodes the picked image, writes a 512x512 JPEG at quality 90 into a new image file, then
     * uploads that file as a multipart part.
     */
    override fun uploadProfileImage(uri: Uri, activity: Activity) {

        val inputStream = activity.contentResolver.openInputStream(uri)
        val bitmap = BitmapFactory.decodeStream(inputStream)

        val file = ImagePicker.createImageFile(activity)

        val fileOutputStream = FileOutputStream(file)
        // Writes go through Sentry's instrumented stream, which wraps the plain file stream.
        val outputStream = SentryFileOutputStream.Factory.create(fileOutputStream, file)

        // The picked image is scaled to 512x512 and stored as JPEG before upload
        if (bitmap != null) {

            // Fixed dimensions stretch any non-square image to a square. Passing false turns off
            // filtering.
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, 512, 512, false)

            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
        }

        val requestFile = file.asRequestBody("image/jpeg".toMediaTypeOrNull())

        // Sent as the form field "image" with the file name "image.jpeg".
        val filePart = MultipartBody.Part.createFormData("image", "image.jpeg", requestFile)

        viewModelScope.launch {

            // Set before the request and cleared in the Success and Error branches below.
            loading.setValue(true)

            val flow = repository.createUserRepository().uploadImage(filePart)
            // Only Success and Error results are acted on, and any other state changes nothing.
            val result = flow.hasFinished()

            if (result is ResourceState.Success) {

                val user = (result as ResourceState.Success<UserProfile>).resource

                loading.setValue(false)

                // Loading is already cleared at this point, so a missing user leaves the shown
                // profile as it was.
                if (user == null) {
                    return@launch
                }

                userState.setValue(
                    Pair<UserProfile, String>(
                        user,
                        formatStorageUsage()
                    )
                )

            } else if (result is ResourceState.Error) {

                loading.setValue(false)
                errorMessages.setValue(
                    Pair<String, Int>(
                        SingaApplication.getInstance()
                            .getResources()
                            .getString(R.string.toast_image_update_failed),
                        Toast.LENGTH_SHORT
                    )
                )
            }
        }
    }

    /**
     * Called from updateUsername only after the name was found to be free. The name is sent to
     * updateUsername on the repository. On success this fires profileEvent, then refreshes the
     * pair, then shows a long toast.
     */
    private fun requestProfileUpdate(name: String) {

        viewModelScope.launch {

            val flow = repository.createUserRepository().updateUsername(name)
            val result = flow.hasFinished()

            if (result is ResourceState.Success) {

                val user = (result as ResourceState.Success<UserProfile>).resource

                // A Success without a user fires no event and shows no toast.
                if (user == null) {
                    return@launch
                }

                profileEvent.setValue(NavigateBackEvent())

                userState.setValue(
                    Pair<UserProfile, String>(
                        user,
                        formatStorageUsage()
                    )
                )

                errorMessages.setValue(
                    Pair<String, Int>(
                        SingaApplication.getInstance()
                            .getResources()
                            .getString(R.string.toast_settings_profile_updated),
                        Toast.LENGTH_LONG
                    )
                )

            } else if (result is ResourceState.Error) {

                // Connection errors get their own text, and every other error gets the generic
                // text.
                if (result.error is RequestError.Connection) {

                    errorMessages.setValue(
                        Pair<String, Int>(
                            SingaApplication.getInstance().getResources()
                                .getString(R.string.error_connection), Toast.LENGTH_SHORT
                        )
                    )
                } else {

                    errorMessages.setValue(
                        Pair<String, Int>(
                            SingaApplication.getInstance().getResources()
                                .getString(R.string.error_generic_error), Toast.LENGTH_SHORT
                        )
                    )
                }
            }
        }
    }

    /**
     * Unlike updateUsername, no local checks are made here before the request. It follows the same
     * success and error handling as requestProfileUpdate but fires clearEvent.
     */
    override fun updateName(name: String) {

        viewModelScope.launch {

            val flow = repository.createUserRepository().updateName(name)
            val result = flow.hasFinished()

            if (result is ResourceState.Success) {

                val user = (result as ResourceState.Success<UserProfile>).resource

                if (user == null) {
                    return@launch
                }

                // The navigate-back event is set before the shown profile and the toast are
                // updated.
                clearEvent.setValue(NavigateBackEvent())

                userState.setValue(
                    Pair<UserProfile, String>(
                        user,
                        formatStorageUsage()
                    )
                )

                errorMessages.setValue(
                    Pair<String, Int>(
                        SingaApplication.getInstance()
                            .getResources()
                            .getString(R.string.toast_settings_profile_updated),
                        Toast.LENGTH_LONG
                    )
                )

            } else if (result is ResourceState.Error) {

                if (result.error is RequestError.Connection) {

                    errorMessages.setValue(
                        Pair<String, Int>(
                            SingaApplication.getInstance().getResources()
                                .getString(R.string.error_connection), Toast.LENGTH_SHORT
                        )
                    )
                } else {

                    errorMessages.setValue(
                        Pair<String, Int>(
                            SingaApplication.getInstance().getResources()
                                .getString(R.string.error_generic_error), Toast.LENGTH_SHORT
                        )
                    )
                }
            }
        }
    }

    /**
     * Does nothing when there is no current user. Otherwise the user's hash is taken before the
     * request, so the tracked id is that of the user being logged out.
     */
    override fun logOut() {

        val v = AppInitializer.getInstance().store.currentUser.value ?: return

        val properties: HashMap<String, Any?> =
            hashMapOf("user_id" to v.hash)

        viewModelScope.launch {

            val flow = repository.createResultStore().logOut()
            val result = flow.awaitTerminal()

            // The logout is tracked only on success, and only to Segment.
            if (result is FetchResult.Success) {

                AppInitializer.getInstance().trackerfy.track(
                    "User Logged Out",
                    properties,
                    listOf(AnalyticsProvider.SEGMENT)
                )
            } else if (result is FetchResult.Failure) {

            } else if (result is FetchResult.Idle) {
            }
        }
    }

    /**
     * Compares the typed username with the shown profile's username.
     */
    override fun checkUsernameChanged(username: String) {

        // When there is no shown profile or it has no username, the generic error is posted and
        // the flag keeps its previous value.
        if (userState.value?.first?.username != null) {

            usernameChanged.setValue(username != userState.value?.first?.username)
        } else {

            errorMessages.setValue(
                Pair<String, Int>(
                    SingaApplication.getInstance().getResources()
                        .getString(R.string.error_generic_error), Toast.LENGTH_SHORT
                )
            )
        }
    }

    /**
     * Compares the typed name with the shown profile's name.
     */
    override fun checkNameChanged(name: String) {

        // When there is no shown profile or it has no name, the generic error is posted and the
        // flag keeps its previous value.
        if (userState.value?.first?.name != null) {

            nameChanged.setValue(name != userState.value?.first?.name)
        } else {

            errorMessages.setValue(
                Pair<String, Int>(
                    SingaApplication.getInstance().getResources()
                        .getString(R.string.error_generic_error), Toast.LENGTH_SHORT
                )
            )
        }
    }

    /**
     * Checks run in order: empty, under 3, over 15, then characters. The first failing check picks
     * the message. For example, "ab" is reported as too short, and "ab cd" passes the length
     * checks but fails the character check.
     */
    override fun updateUsername(username: String) {

        if (username.isEmpty()) {

            errorMessages.setValue(
                Pair<String, Int>(
                    SingaApplication.getInstance().getResources()
                        .getString(R.string.error_registration_empty_username),
                    Toast.LENGTH_SHORT
                )
            )
        } else if (username.length < 3) {

            errorMessages.setValue(
                Pair<String, Int>(
                    SingaApplication.getInstance().getResources()
                        .getString(R.string.error_registration_username_short),
                    Toast.LENGTH_SHORT
                )
            )
        } else if (username.length > 15) {

            errorMessages.setValue(
                Pair<String, Int>(
                    SingaApplication.getInstance().getResources()
                        .getString(R.string.error_registration_username_long),
                    Toast.LENGTH_SHORT
                )
            )
        } else if (!username.matches("[a-zA-Z0-9_]{3,15}".toRegex())) {

            // The regex repeats the 3–15 length limit, so by this point it can only fail on
            // characters outside letters, digits and underscore.
            errorMessages.setValue(
                Pair<String, Int>(
                    SingaApplication.getInstance().getResources()
                        .getString(R.string.error_registration_allowed_characters),
                    Toast.LENGTH_SHORT
                )
            )
        } else {

            viewModelScope.launch {

                // Each emission pairs the request state with whether the name is taken.
                val flow = repository.createResultStore().checkUsernameTaken(username)

                // Each emission pairs the request state with whether the username is already taken
                flow.collect { result ->

                    val taken = result.second

                    if (result.first is FetchResult.Success) {

                        // A null answer does nothing. Every Success emission with false launches
                        // its own update request.
                        if (taken != null) {

                            if (!taken) {

                                requestProfileUpdate(username)
                            } else {

                                errorMessages.setValue(
                                    Pair<String, Int>(
                                        SingaApplication.getInstance()
                                            .getResources()
                                            .getString(R.string.error_registration_username_taken),
                                        Toast.LENGTH_SHORT
                                    )
                                )
                            }
                        }

                    } else if (result.first is FetchResult.Failure) {

                        // Only connection failures produce a toast, and other failures show
                        // nothing.
                        var r: FetchResult<Unit> = (result.first as FetchResult.Failure)

                        if ((r as FetchResult.Failure).error is RequestError.Connection) {

                            errorMessages.setValue(
                                Pair<String, Int>(
                                    SingaApplication.getInstance().getResources()
                                        .getString(R.string.error_connection),
                                    Toast.LENGTH_SHORT
                                )
                            )
                        }
                    } else if (result.first is FetchResult.Idle) {

                    }
                }
            }
        }
    }

    /**
     * Switch types other than the three handled here are ignored.
     */
    override fun onSwitchChanged(enabled: Boolean, switchType: SwitchType) {

        if (SwitchType.LOOPBACK == switchType) {

            // LOOPBACK maps to audio loopback, and VISUALS maps to practice mode.
            Settings.INSTANCE.setAudioLoopback(enabled)
        } else if (SwitchType.VISUALS == switchType) {

            Settings.INSTANCE.setPracticeMode(enabled)
        } else if (SwitchType.VARIANT_SELECTION == switchType) {

            val properties: HashMap<String, Any?> =
                hashMapOf(
                    "automatic_variant_selection_setting" to enabled,
                    "view_name" to "profile settings"
                )

            // The change is tracked to Mixpanel and Intercom before the settings are written.
            AppInitializer.getInstance().trackerfy.track(
                "User changed automatic version selection setting",
                properties,
                listOf(
                    AnalyticsProvider.MIXPANEL,
                    AnalyticsProvider.INTERCOM
                )
            )

            // Marks the setting as changed by the user before storing its new value.
            Settings.INSTANCE.setUserHasChangedAutomaticVariantSelection(true)
            Settings.INSTANCE.setAutomaticVariantSelection(enabled)
        }
    }

    /**
     * Builds the model with the application it was given.
     */
    class ProfileSettingsViewModelFactory(private val application: Application) :
        ViewModelProvider.NewInstanceFactory() {

        /**
         * modelClass is ignored and a ProfileSettingsViewModel is always returned. Asking for
         * another class yields a ClassCastException where the result is used.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {

            @Suppress("UNCHECKED_CAST")
            return ProfileSettingsViewModel(this.application) as T
        }
    }
}
