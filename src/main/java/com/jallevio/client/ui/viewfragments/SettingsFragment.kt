/*
 * Runs the settings and profile screen: it shows the stored user profile, edits the name and
 * username, toggles stored preferences, changes the profile image and opens outside pages.
 * onCreate builds the view model and registers a local broadcast receiver for image-loading state.
 * onCreateView inflates the binding, and onViewCreated wires every listener and observes the view
 * model and the profile flow. bindProfile and observe then fill the views on each profile
 * emission. The binding exists only between onCreateView and onDestroyView, so every view access
 * goes through a null-safe call.
 */
package com.jallevio.client.ui.viewfragments

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.common.AppUtils
import app.common.ConfirmationAction
import app.common.ImagePicker
import app.common.OptionsMenuFragment
import app.common.Settings.INSTANCE as Settings
import app.common.SubscriptionHelper
import app.model.ListFilters
import app.model.UserProfile
import app.model.UserProfile.ProfileSubscription.AcquisitionChannel
import app.model.Image2.ImageSize
import app.ui.SwitchType as VariantContainer
import app.ui.binding.SettingsFragmentBinding
import app.sync.FetchResult
import app.image.ProfileImageTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.jallevio.client.AppInitializer
import com.jallevio.client.MainActivity
import com.jallevio.client.QueueActions
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import java.util.Date

/**
 * One fragment instance is the click, checked-change, editor-action, focus and text-change
 * listener for many views, so each callback tells its source apart by comparing view ids against
 * the binding.
 */
class SettingsFragment : OptionsMenuFragment(),
    View.OnClickListener,
    CompoundButton.OnCheckedChangeListener,
    TextView.OnEditorActionListener,
    View.OnFocusChangeListener,
    TextWatcher {

    /**
     * Holds the inflated views only from onCreateView until onDestroyView and is null outside that
     * window, which is why every use is a safe call.
     */
    private var binding: SettingsFragmentBinding? = null
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ProfileSettingsViewModel

    /**
     * Reacts only to the profile-image loading action and passes the isLoading extra to
     * setInteractive, where true shows the loading overlay; a missing extra counts as false.
     */
    private val loadingReceiver = object : BroadcastReceiver() {
        override fun onReceive( context: Context, intent: Intent) {
            if ( intent.action == QueueActions.profileImageLoadingAction) {
                val isLoading = intent.getBooleanExtra("isLoading", false)
                setInteractive(isLoading)
            }
        }
    }

    /**
     * Logs the screen, builds the fragment-scoped view model through its factory and starts
     * listening for image-loading broadcasts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Nothing below runs while the fragment is detached from an activity.
        val activity = activity ?: return

        AppInitializer.getInstance().trackerfy.logScreen("EditProfileView", null, null)

        val application = activity.application
        val profileSettingsViewModelFactory = ProfileSettingsViewModel.ProfileSettingsViewModelFactory(application)
        // Using this fragment as the owner returns the same view model instance after the fragment
        // is recreated, so its state outlives configuration changes.
        viewModel = ViewModelProvider(this, profileSettingsViewModelFactory).get(ProfileSettingsViewModel::class.java)

        // LocalBroadcastManager.getInstance returns one manager per process, keyed to the
        // application context, so unregistering through the fragment's context in onDestroy
        // reaches this same registration.
        LocalBroadcastManager.getInstance(SingaApplication.instance).registerReceiver(loadingReceiver, IntentFilter().apply {
            addAction(QueueActions.profileImageLoadingAction)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = SettingsFragmentBinding.inflate( inflater, container, false)
        return binding?.root
    }

    /**
     * The receiver lives for the whole fragment, not just the view, so it is unregistered here
     * rather than in onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        val context = context
        if (context != null) {
            // Skipped when the fragment is already detached and has no context.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(loadingReceiver)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone, while the fragment itself may stay
        // alive on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returns early when detached; every observer below is tied to viewLifecycleOwner and is
        // removed with the view.
        val context = context ?: return
        val navController = findNavController()
        // No drawer layout is attached, and a fallback that returns false means navigate-up does
        // nothing beyond what the nav controller can handle.
        val config = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {
                false
            }
            .build()

        binding?.toolbar?.let {
            // Lets the toolbar show the destination title and an up arrow driven by the nav graph.
            NavigationUI.setupWithNavController(it, navController, config)
        }

        binding?.let { binding ->
            binding.swVisuals.setOnCheckedChangeListener(this)
            binding.swAudioLoopback.setOnCheckedChangeListener(this)
            binding.swVariantSelection.setOnCheckedChangeListener(this)
            // The banner starts hidden, and the profile-flow observer below shows it only for a
            // profile without an active subscription.
            binding.upgradeBanner.visibility = View.GONE

            // Every listed view gets this fragment as its click listener; onClick then picks the
            // branch by comparing view ids.
            arrayOf(
                binding.btBack,
                binding.btFront,
                binding.btManageSubscription,
                binding.btSaveUsername,
                binding.btSaveName,
                binding.btClearCache,
                binding.btPrivacyPolicy,
                binding.btUpgrade,
                binding.btBlog,
                binding.btRateApp,
                binding.btHelp,
                binding.btInstagram,
                binding.btFacebook,
                binding.btWebsite,
                binding.btProWebsite,
                binding.btTerms,
                binding.btUpgrade,
                binding.ivProfileImage,
                binding.btAccount,
                binding.btQueue,
                binding.btSignOut,
                binding.btLicenses

            ).filterNotNull().forEach { it.setOnClickListener(this) }

            // Only the name field gets the focus listener, which drives the done-editing button;
            // both fields share the editor-action handler and the text watcher.
            binding.etName.onFocusChangeListener = this
            binding.etName.setOnEditorActionListener(this)
            binding.etName.addTextChangedListener(this)

            binding.etUsername.setOnEditorActionListener(this)
            binding.etUsername.addTextChangedListener(this)
        }

        // Success and Failure both end the spinner and Loading starts it; any other state leaves
        // it unchanged.
        viewModel.commonState().deleteAvatarStatus().observe(viewLifecycleOwner) { deleteAvatarLoadingStatus ->
            if (deleteAvatarLoadingStatus is FetchResult.Success || deleteAvatarLoadingStatus is FetchResult.Failure) {
                showLoading(false)
            } else if (deleteAvatarLoadingStatus is FetchResult.Loading) {
                showLoading(true)
            }
        }

        val observableProfile = AppInitializer.getInstance().store.profileFlow

        // Converting the flow to LiveData ties collection to the view lifecycle; a null profile or
        // subscription counts as inactive, so the banner shows.
        observableProfile.asLiveData().observe(viewLifecycleOwner) { profile ->
            val isSubscriptionActive = profile?.subscription?.isActive ?: false
            binding?.upgradeBanner?.visibility = if (isSubscriptionActive) View.GONE else View.VISIBLE
        }

        // Each emission rebinds every field, including the edit texts, from the profile and its
        // tag.
        viewModel.profileWithTag().observe(viewLifecycleOwner) { profileTagPair ->
            bindProfile( profileTagPair )
        }

        // The pair's first value is the message and its second is passed on to postToast as the
        // toast duration.
        viewModel.commonState().toastMessage().observe(viewLifecycleOwner) { result ->
            AppUtils.postToast(context, result.first, result.second)
        }

        viewModel.commonState().loading().observe(viewLifecycleOwner) { result ->
            showLoading( result )
        }

        // INVISIBLE rather than GONE keeps the save button's space, so the layout does not shift
        // as the input turns valid or invalid.
        viewModel.profileState().nameValid().observe(viewLifecycleOwner) { success ->
            binding?.btSaveName?.visibility = if (success) View.VISIBLE else View.INVISIBLE
        }

        viewModel.profileState().usernameValid().observe(viewLifecycleOwner) { success ->
            binding?.btSaveUsername?.visibility = if (success) View.VISIBLE else View.INVISIBLE
        }

        // A completed update hides the save button and drops its focus, so it does not stay
        // selected once hidden.
        viewModel.profileState().nameUpdated().observe(viewLifecycleOwner) {
            binding?.btSaveName?.visibility = View.INVISIBLE
            if (binding?.btSaveName?.hasFocus() == true) {
                binding?.btSaveName?.clearFocus()
            }
        }

        viewModel.profileState().usernameUpdated().observe(viewLifecycleOwner) {
            binding?.btSaveUsername?.visibility = View.INVISIBLE
            if (binding?.btSaveUsername?.hasFocus() == true) {
                binding?.btSaveUsername?.clearFocus()
            }
        }
    }

    /**
     * Dispatches every registered click by view id; a detached fragment ignores clicks because
     * both the activity and the context are needed.
     */
    override fun onClick(v: View) {
        val activity = activity ?: return
        val context = context ?: return

        binding?.let { binding ->
            if (v.id == binding.btClearCache.id) {
                // Asks for confirmation first and hands the user's selection, with the nav
                // controller, to the view model, which acts on it in the activity.
                showActionMenu( ConfirmationAction(
                    false,
                    resources.getString(R.string.notice_dialog_confirmation),
                    resources.getString(R.string.notice_settings_cache_clearance),
                    resources.getString(R.string.action_generic_confirm),
                    resources.getString(R.string.action_generic_cancel)),
                    { menuActionSelection ->
                        viewModel.showInActivity(activity, menuActionSelection, findNavController())
                    })

            } else if (v.id == binding.btManageSubscription.id) {
                // Acts only when the stored profile has an active subscription; it opens the
                // store's subscriptions page and, when no activity can handle that, the general
                // account page.
                val profileRegistration = AppInitializer.getInstance().store.profileFlow.value
                if (profileRegistration?.subscription?.isActive == true ) {
                    try {
                        val uri = "https://play.google.com/store/account/subscriptions".toUri()
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(intent)
                    } catch (exception: ActivityNotFoundException) {
                        val intent = Intent(Intent.ACTION_VIEW, "https://play.google.com/store/account".toUri())
                        startActivity(intent)
                    }
                }
            } else if (v.id == binding.btPrivacyPolicy.id) {
                val uri = "https://vendor.example/uk/privacy-policy".toUri()
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)

            } else if (v.id == binding.btLicenses.id) {
                // The title is a static setting read when the licenses activity starts, so it must
                // be set before startActivity.
                OssLicensesMenuActivity.setActivityTitle(getString(R.string.action_open_source_licences))
                startActivity(Intent(context, OssLicensesMenuActivity::class.java))

            } else if (v.id == binding.btQueue.id) {
                viewModel.profileActions().onQueueButtonClicked()

            } else if (v.id == binding.btBack.id) {
                // btBack sets isCameraLocation to true and btFront sets it to false; the stored
                // value changes, and the two buttons are restyled, only when it actually differs.
                if (!Settings.isCameraLocation) {
                    Settings.isCameraLocation = true
                    updateSubscriptionBanner()
                }

            } else if (v.id == binding.btFront.id) {
                if ( Settings.isCameraLocation) {
                    Settings.isCameraLocation = false
                    updateSubscriptionBanner()
                }

            } else if (v.id == binding.btBlog.id) {
                val uri = "https://vendor.example/blog/".toUri()
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)

            } else if (v.id == binding.btInstagram.id) {
                val uri = "https://www.instagram.com/vendoraccount".toUri()
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)

            } else if (v.id == binding.btFacebook.id) {
                val uri = "https://www.facebook.com/vendorpage/".toUri()
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)

            } else if (v.id == binding.btWebsite.id) {
                val uri = "https://vendor.example/".toUri()
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)

            } else if (v.id == binding.btProWebsite.id) {
                val uri = "https://business.vendor.example".toUri()
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)

            } else if (v.id == binding.btTerms.id) {
                val uri = "https://vendor.example/uk/terms-of-use".toUri()
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)

            } else if (v.id == binding.btAccount.id) {
                val uri = "https://vendor.example/account?tab=account".toUri()
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)

            } else if (v.id == binding.btSaveUsername.id) {
                // Submits the username as typed; the save button is visible only while the view
                // model reports the username as valid.
                binding.etUsername.text?.let { viewModel.profileActions().submitUsername(it.toString()) }

            } else if (v.id == binding.btSaveName.id) {
                // An empty name is never submitted.
                binding.etName.text?.let {
                    if (it.isNotEmpty()) {
                        viewModel.profileActions().submitName( it.toString() )
                    }
                }

            } else if (v.id == binding.btDoneEditing.id) {
                // Ends name editing: dropping focus fires onFocusChange, and the button hides
                // itself and flips the keyboard state.
                binding.etName.clearFocus()
                binding.btDoneEditing.visibility = View.GONE
                toggleKeyboard()

            } else if (v.id == binding.btUpgrade.id) {
                (activity as? MainActivity)?.showSubscriptionPlans( false, false, null, null)

            } else if (v.id == binding.btUpgrade.id) {
                (activity as? MainActivity)?.showSubscriptionPlans( false, false, null, null)

            } else if (v.id == binding.btSignOut.id) {
                viewModel.profileActions().logOut()

            } else if (v.id == binding.btRateApp.id) {
                try {
                    // Tries the store app's market scheme first and falls back to the web store
                    // page when no activity handles it; buildStoreIntent appends this app's
                    // package id to both.
                    ContextCompat.startActivity(context, buildStoreIntent( "market://details"), null)
                } catch (e: ActivityNotFoundException) {
                    ContextCompat.startActivity( context, buildStoreIntent( "https://play.google.com/store/apps/details"), null)
                }
            } else if (v.id == binding.btHelp.id) {
                val uri = "https://help.vendor.example/".toUri()
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)

            } else if (v.id == binding.ivProfileImage.id) {
                // The first value of the view model's profile pair is the profile on screen, which
                // is compared with the stored profile below.
                val ownProfile = viewModel.profileState().profile().value?.first

                val observableProfile = AppInitializer.getInstance().store.profileFlow

                // The image can only be changed while the shown profile is the stored one
                if ( ownProfile?.id != observableProfile.value?.id ) {
                    return
                }

                // Item index 0 is the camera and index 1 is the gallery, matching the order of the
                // items array.
                val builder = AlertDialog.Builder(context)
                builder.setTitle(resources.getString(R.string.prompt_profile_image_choose_photo))
                builder.setCancelable(true)

                builder.setItems(
                    arrayOf<CharSequence>(resources.getString(R.string.action_profile_image_camera), resources.getString(
                        R.string.action_profile_image_gallery))
                ) { dialog: DialogInterface?, item: Int ->
                    if (item == 0) {
                        // A device without any camera gets a toast with duration 0 and the dialog
                        // choice ends.
                        if (!activity.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                            AppUtils.postToast(context, resources.getString(R.string.toast_camera_not_found), 0)
                            return@setItems
                        } else {
                            // Without the camera grant, it asks for camera and storage together
                            // under the CAMERA request code so the permission result can be
                            // matched to this source; with the grant, it navigates straight to the
                            // camera destination.
                            var granted = ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            if (!granted) {
                                requestPermissions(
                                    arrayOf(
                                        android.Manifest.permission.CAMERA,
                                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    ),
                                    ImagePicker.ImageSourceRequest.CAMERA.code
                                )
                            } else {
                                findNavController().navigate(SettingsDirections.toCamera())

                            }
                        }
                    } else if (item == 1) {
                        // API 33 and up needs READ_MEDIA_IMAGES, while 30 to 32 need
                        // READ_EXTERNAL_STORAGE; both then launch the system photo picker for
                        // images only. Below 30 the gallery opens through ImagePicker. For
                        // example, API 31 takes the middle branch.
                        if (Build.VERSION.SDK_INT >= 33) {
                            val hasPermission = ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
                            if (!hasPermission) {
                                requestPermissions(
                                    arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES),
                                    ImagePicker.ImageSourceRequest.GALLERY.code
                                )
                            } else {
                                imagePickerLauncher.launch(
                                    PickVisualMediaRequest.Builder()
                                        .setMediaType(PickVisualMedia.ImageOnly)
                                        .build()
                                )
                            }
                        } else if (Build.VERSION.SDK_INT >= 30) {
                            val hasPermission = ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            if (!hasPermission) {
                                requestPermissions( arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE), ImagePicker.ImageSourceRequest.GALLERY.code )
                            } else {
                                imagePickerLauncher.launch(
                                    PickVisualMediaRequest.Builder()
                                        .setMediaType(PickVisualMedia.ImageOnly)
                                        .build()
                                )
                            }
                        } else {
                            val hasPermission = ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            if (!hasPermission) {
                                requestPermissions( arrayOf( android.Manifest.permission.READ_EXTERNAL_STORAGE ), ImagePicker.ImageSourceRequest.GALLERY.code )
                            } else {
                                ImagePicker.openGallery(activity)
                            }
                        }
                    }
                }

                builder.create()
                builder.show()
            }
        }
    }

    /**
     * Each switch maps to one VariantContainer key and forwards its new checked state; setting
     * isChecked in bindProfile also reaches here whenever that changes the switch.
     */
    override fun onCheckedChanged(v: CompoundButton, isChecked: Boolean) {
        binding?.let { binding ->
            when {
                v.id == binding.swAudioLoopback.id -> viewModel.profileActions().setPreference( isChecked, VariantContainer.LOOPBACK)
                v.id == binding.swVisuals.id -> viewModel.profileActions().setPreference( isChecked, VariantContainer.VISUALS)
                v.id == binding.swVariantSelection.id -> viewModel.profileActions().setPreference( isChecked, VariantContainer.VARIANT_SELECTION)
            }
        }
    }

    /**
     * Only the Done action is handled; any other action returns false so the default handling
     * still runs, and Done is always consumed even if nothing is submitted.
     */
    override fun onEditorAction( v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false
        }
        binding?.let { binding ->
            if (v.id == binding.etName.id) {
                val text = binding.etName.text
                if (text != null && text.isNotEmpty()) {
                    viewModel.profileActions().submitName( text.toString() )
                }

            } else if (v.id == binding.etUsername.id) {
                val text = binding.etUsername.text
                // Both checks together accept only lengths 4 to 15 of letters, digits and
                // underscore: "ab_c" passes, "abc" fails the length check and a 16-character name
                // fails the pattern.
                if (text != null && text.length > 3) {
                    if (text.matches("[a-zA-Z0-9_]{3,15}".toRegex()) && text.length < 16) {
                        viewModel.profileActions().submitUsername( text.toString())
                    }
                }
            }
        }
        return true
    }

    /**
     * Reads the name field's focus directly instead of the arguments; since only etName registers
     * this listener, the result is the same.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        binding?.let {binding ->
            if (binding.etName.hasFocus()) {
                binding.btDoneEditing.visibility = View.VISIBLE
            } else {
                binding.btDoneEditing.visibility = View.GONE
                toggleKeyboard()
            }
        }
    }

    /**
     * Required by TextWatcher; no action is needed before a change.
     */
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    /**
     * Required by TextWatcher; all handling happens in onTextChanged.
     */
    override fun afterTextChanged(s: Editable) {

    }

    /**
     * One watcher serves both fields, so the focused field decides which view-model method gets
     * the text; programmatic setText in observe forwards nothing while neither field has focus.
     */
    override fun onTextChanged( s: CharSequence, start: Int, before: Int, count: Int ) {
        binding?.let { binding ->
            if (binding.etUsername.hasFocus()) {
                val text = binding.etUsername.text
                if ( text != null) {
                    viewModel.profileActions().onUsernameChanged( text.toString() )
                }
            } else if (binding.etName.hasFocus()) {
                val text = binding.etName.text
                if ( text != null) {
                    viewModel.profileActions().onNameChanged( text.toString() )
                }
            }
        }
    }

    /**
     * toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown, so each
     * call flips the current state.
     */
    private fun toggleKeyboard() {
        val context = context
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }

    /**
     * Posts to the main looper so it is safe to call from the broadcast receiver; true shows the
     * overlay and false hides it. The binding is read when the runnable runs, so a view destroyed
     * in between is skipped.
     */
    private fun setInteractive(isEnabled: Boolean) {
        Handler(Looper.getMainLooper()).post {
            binding?.let { binding ->
                binding.loadingOverlay.visibility = if (isEnabled) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Restyles the back and front buttons to mark the stored camera choice: when isCameraLocation
     * is true, btBack gets the stroked background and default text color and btFront the plain
     * background and hint color; false swaps them.
     */
    private fun updateSubscriptionBanner()  {

        // Needs a context to resolve drawables and colors, so a detached fragment skips the
        // restyle.
        val context = context ?: return

        binding?.btBack?.background = if (Settings.isCameraLocation) {
                ContextCompat.getDrawable(context, R.drawable.bg_rounded_white_stroke_solid_transparent)
            } else {
            ContextCompat.getDrawable(context, R.drawable.bg_rounded_solid_transparent)
        }

        binding?.btFront?.background = if (Settings.isCameraLocation) {
            ContextCompat.getDrawable(context, R.drawable.bg_rounded_solid_transparent)
        } else {
            ContextCompat.getDrawable(context, R.drawable.bg_rounded_white_stroke_solid_transparent)
        }

        binding?.btBack?.setTextColor(
            if (Settings.isCameraLocation) {
                ContextCompat.getColor(context, R.color.ui_text_default)
            } else {
                ContextCompat.getColor(context, R.color.ui_text_default_hint)
            }
        )

        binding?.btFront?.setTextColor(
            if (Settings.isCameraLocation) {
                ContextCompat.getColor(context, R.color.ui_text_default_hint)
            } else {
                ContextCompat.getColor(context, R.color.ui_text_default)
            }
        )
    }

    /**
     * A null uri means the picker closed without a choice, and nothing is uploaded.
     */
    private fun onImagePicked( uri: Uri?) {
        if ( uri != null) {
            val activity = activity ?: return
            viewModel.profileActions().uploadProfileImage( uri, activity )
        }
    }

    /**
     * Builds "<url>?id=" followed by this app's package name as a VIEW intent; NO_HISTORY keeps
     * the store screen out of the back stack, and MULTIPLE_TASK with CLEAR_WHEN_TASK_RESET govern
     * how it joins the task.
     */
    private fun buildStoreIntent( url: String): Intent {
        return Intent(
            Intent.ACTION_VIEW,
            (String.format(
                "%s?id=%s",
                url, context?.packageName
            )).toUri()
        ).apply {
            this.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET or
                        Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            )
        }
    }

    /**
     * Refreshes the parts of the screen that depend on stored settings and queue state, then fills
     * the profile fields through observe.
     */
    private fun bindProfile( profileUiPair: Pair<UserProfile, String?>) {
        val profile = profileUiPair.first

        binding?.let { binding ->
            binding.btDoneEditing.setOnClickListener(this)

            // Set visual preferences
            binding.swVisuals.isChecked = Settings.isPracticeMode
            binding.swAudioLoopback.isChecked = Settings.isAudioLoopback
            binding.swVariantSelection.isChecked = Settings.isAutomaticVariantSelectionDefault

            // Queue controls are only shown while a queue item is available
            val isQueueAvailable = AppInitializer.getInstance().hasCurrentItem()
            // The queue button is shown only while the app reports a current item.
            binding.btQueue.visibility = if (isQueueAvailable) View.VISIBLE else View.GONE

            observe(profile, profileUiPair.second, binding)
        }
    }

    /**
     * Fills all profile-derived views synchronously from the given profile and tag; it registers
     * no observer.
     */
    private fun observe(profile: UserProfile, tag: String?, binding: SettingsFragmentBinding) {
        binding.etName.setText(profile.name)
        binding.etUsername.setText(profile.username)
        binding.tvTag.text = tag

        binding.tvVersion.text = SingaApplication.instance.versionName
        binding.tvSubscription.text = SubscriptionHelper.getSubscriptionLabel(profile)

        val profileValue = AppInitializer.getInstance().store.profileFlow.value

        // The manage button needs both a displayed profile bought through the Play Store and an
        // active subscription on the stored profile.
        val isSubscriptionActive = profileValue?.subscription?.isActive == true

        binding.btManageSubscription.visibility = if (profile.subscription?.acquisitionChannel == AcquisitionChannel.PLAY_STORE && isSubscriptionActive) View.VISIBLE else View.GONE
        binding.btUpgrade.visibility = if (profile.subscription?.isActive == true) View.GONE else View.VISIBLE

        val limits = profile.limits

        // Missing limits count as zero remaining, which is treated as used up below.
        val remainingUsageCount = limits?.remainingFreePerformanceCount ?: 0
        binding.tvRemainingCount.text = " " + remainingUsageCount.toString()

        // Time until the free count renews, shown only once it is used up
        if (remainingUsageCount <= 0 && limits?.freeSongCountRenewDate != null) {
            val renewDate: Date? = limits.freeSongCountRenewDate

            if (renewDate != null) {
                val now = Date()
                val diff = renewDate.time - now.time
                // The millisecond difference is split into whole hours and leftover minutes:
                // 5,400,000 ms gives 1 hour 30 minutes, and 1,500,000 ms gives 0 hours, so only "
                // 25" plus the minutes suffix is shown.
                val hours = diff / (60 * 60 * 1000)
                var min = diff / (60 * 1000) % 60

                var usageCountDescription = ""

                if (hours == 0L) {
                    usageCountDescription = " " + min + resources.getString(R.string.datetime_minutes_short)
                } else {
                    usageCountDescription = " " + hours + resources.getString(R.string.datetime_hours_short) + " " + min + resources.getString(R.string.datetime_minutes_short)
                }

                binding.tvRenewTime.text = usageCountDescription
                binding.tvRemainingCount.text = " $remainingUsageCount"
                binding.renewInfo.visibility = View.VISIBLE
                binding.tvRenewTime.visibility = View.VISIBLE
            } else {
                binding.renewInfo.visibility = View.GONE
                binding.tvRenewTime.visibility = View.GONE
            }
        } else {
            binding.renewInfo.visibility = View.GONE
            binding.tvRenewTime.visibility = View.GONE
        }

        // Uses the displayed profile, while the flow observer in onViewCreated uses the stored
        // one; whichever runs last sets the banner.
        binding.upgradeBanner.visibility = if (profile.subscription?.isActive == true) View.GONE else View.VISIBLE
        binding.tvDisplayName.text = profile.name
        binding.tvUsernameHandle.text = "@" + profile.username

        // Takes the small image from the profile's images; a null url leaves the placeholder in
        // place.
        val image = ListFilters.filterBySize( profile.image, ImageSize.SMALL)

        val imageUrl = image?.url
        val options: RequestOptions = RequestOptions()
            .placeholder(R.drawable.ic_profile) // placeholder
            .transform(CenterCrop(), FitCenter(), ProfileImageTransformation())  // apply transformations
        Glide.with(this)
            .load(imageUrl)
            .apply(options)
            .into(binding.ivProfileImage)

        // Hides the loading overlay once the profile is shown and restyles the camera buttons from
        // the stored setting.
        setInteractive(false)
        updateSubscriptionBanner()
    }

    /**
     * Registered as a property initializer so it exists when the fragment is constructed, before
     * it starts, as registerForActivityResult requires; the picked uri, or null on cancel, goes to
     * onImagePicked.
     */
    private val imagePickerLauncher = registerForActivityResult(PickVisualMedia()) { uri -> onImagePicked( uri ) }
}
