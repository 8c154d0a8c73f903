/*
 * Hosts the app's navigation graph in navHostFragment with a bottom bar, opens the premium dialog
 * destination for subscription prompts, forwards image-picker and permission results to the view
 * model's host or to ImagePicker, and runs a flexible in-app update through Play Core. onCreate
 * inflates the binding and creates the view model, then observes its streams. It shows a one-time
 * onboarding spotlight, wires navigation and a local broadcast receiver, and finally calls
 * checkForAppUpdate. Shared state links the callbacks: currentPhotoPath is filled by a broadcast
 * and read by the image results, and appUpdateManager is lateinit, set only by checkForAppUpdate.
 * installStateListener exists only while an update flow is registered, and is cleared in
 * onDestroy.
 */
package com.jallevio.client

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import app.common.AppUtils
import app.common.BasePremiumActivity
import app.common.ImagePicker
import app.model.UserEntity2
import app.sync.FetchResult
import app.ui.binding.MainActivityBinding
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

class MainActivity : BasePremiumActivity() {

    private lateinit var binding: MainActivityBinding
    private lateinit var viewModel: MainViewModel
    private lateinit var appUpdateManager: AppUpdateManager
    /**
     * Non-null only after checkForAppUpdate found a flexible update and registered it. onDestroy
     * uses it to decide whether the lateinit appUpdateManager needs unregistering. That check also
     * keeps onDestroy from touching the manager when no update flow was ever started.
     */
    private var installStateListener: InstallStateListener? = null


    /**
     * Set only by photoReceiver from the "currentPhotoPath" extra of a crop broadcast. It is
     * passed unchanged to host.onActivityResult for both camera and gallery results, and stays
     * null if no such broadcast arrived.
     */
    private var currentPhotoPath: String? = null
    private var preferences: SharedPreferences? = null
    /**
     * Taken once in onCreate and used only to store the FirstTimeMain flag.
     */
    private var preferencesEditor: SharedPreferences.Editor? = null

    /**
     * Registered in onCreate for three actions but handles only two of them. Any other action
     * reaching it, including updateQueueHorizontalAction, matches neither branch and has no
     * effect.
     */
    private val photoReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == QueueActions.cropPhotoPathAction) {
                currentPhotoPath = intent.getStringExtra("currentPhotoPath")
            } else if (intent.action == QueueActions.showOutOfSongsDialogAction) {
                // Same premium dialog that the isOutOfSongs launch extra opens in onCreate.
                showSubscriptionAd()
            }
        }
    }

    /**
     * Receives the result of the Play update flow started in checkForAppUpdate. The result is
     * dropped, because download progress is followed through InstallStateListener and the
     * DOWNLOADED check in onResume instead.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        ignoreResult(it)
    }

    /**
     * The result is forwarded with ImageRequest.SELECT.code, so the host can tell it apart from
     * camera results as if it had come through a request-code based onActivityResult.
     */
    val selectLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onSelectResult(it)
    }
    /**
     * Same forwarding as selectLauncher, but tagged with ImageRequest.CAMERA.code.
     */
    val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onCameraResult(it)
    }
    private fun ignoreResult(result: ActivityResult) {}


    private fun onCameraResult(result: ActivityResult) {
        // currentPhotoPath must have been set by the crop broadcast before this result arrives;
        // otherwise null is passed to the host.
        viewModel.host.onActivityResult(this, ImagePicker.ImageRequest.CAMERA.code, result.resultCode, result.data, currentPhotoPath)
    }

    private fun onSelectResult(result: ActivityResult) {
        viewModel.host.onActivityResult(this, ImagePicker.ImageRequest.SELECT.code, result.resultCode, result.data, currentPhotoPath)
    }

    private fun showRestartSnackbar(appUpdateManager: AppUpdateManager) {
        // The indefinite length keeps the prompt until the user acts. Anchoring to bottomBar lifts
        // it above the bottom navigation instead of under it.
        Snackbar.make(
            findViewById(R.id.container),
            getString(R.string.prompt_update_need_restart),
            Snackbar.LENGTH_INDEFINITE
        ).apply {
            setAction(R.string.action_restart) { onRestartClicked(appUpdateManager, it) }
            setActionTextColor(this@MainActivity.getColor(R.color.secongd_singer))
            setAnchorView(R.id.bottomBar)
        }.show()
    }

    private fun onRestartClicked(appUpdateManager: AppUpdateManager, view: View) {
        // Play Core installs the already-downloaded flexible update and restarts the app. It only
        // has an effect once the status is DOWNLOADED, which is the only case in which this
        // snackbar is shown.
        appUpdateManager.completeUpdate()
    }

    /** The plans come up in the same premium dialog as the subscription ad. */
    fun showSubscriptionPlans(isQueue: Boolean, isUserSinging: Boolean, songId: Int?, variantId: Int?) = showSubscriptionAd()

    /**
     * Does nothing when no user is loaded. A null eligibleForTrial is treated as not eligible. It
     * passes false and false in the positions showFreemiumPrompt fills with isQueue and
     * isUserSinging, and -1 for both ids.
     */
    fun showSubscriptionAd() {
        val user = AppInitializer.instance.store.currentUser.value as UserEntity2?
        if (user != null) {
            val title = resources.getString(R.string.prompt_subscription_ad_title)
            val content = resources.getString(R.string.prompt_freemium_remove_restrictions)
            val isTrialEligible = user.eligibleForTrial ?: false
            val action = MainFragmentDirections.getPremiumDialogAction(title, content, isTrialEligible, false, false, -1, -1)
            Navigation.findNavController(this, R.id.navHostFragment)
                .navigate(action)
        }
    }

    /**
     * Same dialog as showSubscriptionAd but with queue-unlock texts. It passes true in the isQueue
     * position and -2 where showFreemiumPrompt passes the song id; the -1 variant id is unchanged.
     */
    fun showUnlockQueueDialog() {
        val user = AppInitializer.instance.store.currentUser.value as UserEntity2?
        if (user != null) {
            val title = resources.getString(R.string.prompt_freemium_unlock_queue)
            val content = resources.getString(R.string.prompt_freemium_upgrade_for_unlimted_singing)
            val isTrialEligible = user.eligibleForTrial ?: false
            val action = MainFragmentDirections.getPremiumDialogAction(title, content, isTrialEligible, true, false, -2, -1)
            Navigation.findNavController(this, R.id.navHostFragment)
                .navigate(action)
        }
    }

    /**
     * Each call creates a new manager and overwrites the field. The info request is asynchronous,
     * so the listener is registered and the flow started only later, and only when an update is
     * available and FLEXIBLE is allowed. Otherwise installStateListener stays unchanged.
     */
    fun checkForAppUpdate() {
        // Creates instance of the manager.
        appUpdateManager = AppUpdateManagerFactory.create(baseContext)

        // Requests the current update info.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                // Before starting an update, register a listener for updates.
                installStateListener = InstallStateListener(this).also { appUpdateManager.registerListener(it) }
                // Start an update.
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    permissionLauncher,
                    AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build())
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 0 is handled; every other code is ignored here.
        when (requestCode) {
            0 -> {
                // A finishing activity should not start navigation, so the toast is used instead.
                // Its text is read through the application's context rather than this activity.
                if (!isFinishing) {
                    showSubscriptionAd()
                } else {
                    AppUtils.postToast(this, SingaApplication.instance.baseContext.resources.getString(R.string.toast_profile_fetch_failed), Toast.LENGTH_LONG)
                }
            }
        }
    }


    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The factory supplies the application. The provider returns the same MainViewModel across
        // configuration changes of this activity.
        viewModel = ViewModelProvider(
            this, MainViewModel.ViewModelFactory(application)
        ).get(MainViewModel::class.java)

        // Both Success and Failure hide the loading indicator, so a failed fetch never leaves it
        // spinning. Any other result type leaves the indicator as it is.
        viewModel.libraryDataSource.getRecentSongs().observe(this, Observer { feedResult ->
            when(feedResult) {
                is FetchResult.Loading -> {
                    setLoadingVisible(true)
                }
                is FetchResult.Success -> {
                    setLoadingVisible(false)
                }
                is FetchResult.Failure -> {
                    setLoadingVisible(false)
                }
                else -> {}
            }
        })

        // Only logs on each location update; nothing else reacts to it here.
        AppInitializer.instance.locationManager.observe(this, Observer { result ->
            Log.d(this@MainActivity.toString(), "")
        })

        // status.first is the message and status.second the toast duration.
        viewModel.navigator2.getStatus().observe(this, Observer { status ->
            AppUtils.postToast(this, status.first, status.second)
        })

        // Each emitted error value is passed straight to purchase, inherited from
        // BasePremiumActivity.
        viewModel.navigator2.getError().observe(this, Observer {
            this.purchase(it)
        })

        preferences = applicationContext.getSharedPreferences("FirstTimeHighlights", Context.MODE_PRIVATE)
        preferencesEditor = preferences?.edit()
        // A missing extra defaults to false, so normal launches skip the dialog.
        if (intent != null && intent.getBooleanExtra("isOutOfSongs", false) ) {
            showSubscriptionAd()
        }

        if (preferences != null) {
            // The flag defaults to true, so the spotlight on the library tab appears on the first
            // launch. The flag is written as false right after showFor returns, not in
            // onTargetClick. The hint is therefore shown at most once, even if the user never taps
            // it.
            if (preferences!!.getBoolean("FirstTimeMain", true)) {
                TapTargetView.showFor(
                    this,
                    TapTarget.forView(
                        findViewById(R.id.myLibraryFragment),
                        resources.getString(R.string.prompt_onboarding_hint_profile)
                    )
                        .outerCircleColor(R.color.black)
                        .titleTextSize(Gravity.CENTER)
                        .dimColor(R.color.black)
                        .textTypeface(Typeface.create(resources.getString(R.string.font_bold), Typeface.BOLD))
                        .cancelable(false)
                        .drawShadow(true)
                        .tintTarget(true)
                        .targetCircleColor(R.color.singa_semantic_positive),
                    object : TapTargetView.Listener() {
                        override fun onTargetClick(view: TapTargetView?) {
                            super.onTargetClick(view)
                            view?.dismiss(true)
                            // Tapping the target, the only way out since cancelable is false,
                            // closes the spotlight and refreshes the host.
                            viewModel.host.refresh()
                        }
                    })
                preferencesEditor?.putBoolean("FirstTimeMain", false)?.apply()
            }
            // All navigation, receiver and update setup is inside the preferences check. It
            // therefore runs only when getSharedPreferences returned a value.
            with(binding) {
                // Setup the BottomNavigationView with navController
                attachBottomBar(rootLayout, rootLayout.indexOfChild(bottomBar), null, null)

                val navController = findNavController(R.id.navHostFragment)
                bottomBar.setupWithNavController(navController)
                // Replaces the listener that setupWithNavController installed. It returns true
                // even when navigation fails, so the tapped item is always shown as selected.
                bottomBar.setOnItemSelectedListener {
                    onNavItemSelected(navController, it)
                }

                // A var captured by the destination listener, so the deep link is handled only
                // once. For example, if launched with a uri, the first arrival at
                // discoveryFragment calls handleDeepLink and clears it. Later visits to discovery
                // do nothing.
                var intentUri: String? = intent.getStringExtra("uri");
                // Setting BottomBar Visibility on different Fragments.
                navController.addOnDestinationChangedListener { _, destination, _ ->
                    if (destination.id != R.id.venueSongRequestFragment) {
                        LocalBroadcastManager.getInstance(SingaApplication.instance).sendBroadcast(Intent(QueueActions.userClosesQueueAction))

                        val venueConnection2 = AppInitializer.instance.venueConnectionManager.connectionState.value
                        if (venueConnection2 != null) {
                            val venueBar = venueBottomBar
                            if (venueBar != null) {
                                venueBar.showVenue(venueConnection2.first, venueConnection2.second)
                            }
                            showBottomBar()
                        }
                        if (destination.id == R.id.discoveryFragment) {
                            intentUri?.let{ _uri ->
                                viewModel.host.handleDeepLink(_uri)
                                intentUri = null
                            }
                        }
                    }
                }

                // LocalBroadcastManager keeps one instance per application. onDestroy, which
                // passes this activity, therefore unregisters from the same instance used here.
                LocalBroadcastManager.getInstance(SingaApplication.instance).registerReceiver(
                    photoReceiver,
                    IntentFilter().apply {
                        addAction(QueueActions.cropPhotoPathAction)
                        addAction(QueueActions.showOutOfSongsDialogAction)
                        addAction(QueueActions.updateQueueHorizontalAction)
                    }
                )
                // A missing user, subscription or isActive value counts as not subscribed. Only
                // active subscribers may get the rating prompt.
                val isSubscribed = (AppInitializer.instance.currentItem as UserEntity2?)?.subscription?.isActive ?: false
                if (isSubscribed == true) {
                    viewModel.host.showRatingPromptIfNeeded(this@MainActivity)
                }
                // Runs on every onCreate, including recreations, and each time creates a fresh
                // update manager.
                checkForAppUpdate()
            }
        }
    }

    private fun onNavItemSelected(navController: NavController, item: MenuItem): Boolean {
        // The navigation result is ignored and true is always returned, so the bottom bar always
        // accepts the selection.
        NavigationUI.onNavDestinationSelected(item, navController)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Placed after super, it always runs. The install listener is unregistered only if
        // checkForAppUpdate registered one.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(photoReceiver)
        installStateListener?.let { appUpdateManager.unregisterListener(it) }
        installStateListener = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val navController = findNavController(R.id.navHostFragment)
        // Menu items whose ids match a destination navigate to it. Other items fall back to the
        // default handling.
        return NavigationUI.onNavDestinationSelected(item, navController)
                || super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Every branch below ends in the same test: the denial toast shows only when neither
            // coarse nor fine location is granted. Location is then requested in every case, so
            // the rationale branches do not change the outcome.
            99 -> {
                // If request is cancelled, the result arrays are empty.
                if (permissions.isNotEmpty()) {
                    // denied
                    if (shouldShowRequestPermissionRationale(permissions[0])) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                            AppUtils.postToast(this, getString(R.string.toast_permission_asking_denied), Toast.LENGTH_LONG)
                        }
                    } else {
                        // Disabled
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                            AppUtils.postToast(this, getString(R.string.toast_permission_asking_denied), Toast.LENGTH_LONG)
                        }
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                        AppUtils.postToast(this, getString(R.string.toast_permission_asking_denied), Toast.LENGTH_LONG)
                    }
                }
                AppInitializer.instance.locationManager.requestLocation()
            }
            // Granted leads to showHome. A denial with no rationale to show, which Android reports
            // after "don't ask again", gives the toast with the microphone message. A denial that
            // still allows a rationale stays silent.
            13 -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty()) {
                    if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                        viewModel.host.showHome()
                    } else {
                        // permissions[0] is safe here because a non-empty grantResults comes with
                        // a matching permissions entry.
                        if (shouldShowRequestPermissionRationale(permissions[0]) == false) {
                            AppUtils.postToast(this, getString(R.string.toast_permission_asking_denied) + " " + getString(R.string.error_permission_microphone), Toast.LENGTH_LONG)
                        }
                    }
                } else {
                    // Eg, The Android Runtime can ignore your request and automatically deny it.
                    // If the permission being requested is "dangerous" and the user was already denied this permission at least once previously.
                    AppUtils.postToast(this, getString(R.string.toast_permission_asking_denied) + " " + getString(R.string.error_permission_microphone), Toast.LENGTH_LONG)
                }
            }

            // Same pattern as the microphone case. A grant launches camera capture directly, which
            // can in turn lead to the crop broadcast that fills currentPhotoPath.
            ImagePicker.ImageSourceRequest.CAMERA.code -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty()) {
                    if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                        ImagePicker.launchCameraCapture(this, baseContext)
                    } else {
                        if (shouldShowRequestPermissionRationale(permissions[0]) == false) {
                            AppUtils.postToast(this, getString(R.string.toast_permission_asking_denied), Toast.LENGTH_LONG)
                        }
                    }
                } else {
                    // Eg, The Android Runtime can ignore your request and automatically deny it.
                    // If the permission being requested is "dangerous" and the user was already denied this permission at least once previously.
                    AppUtils.postToast(this, getString(R.string.toast_permission_asking_denied), Toast.LENGTH_LONG)
                }
            }
            // Same pattern again; a grant opens the gallery picker, whose result returns through
            // selectLauncher.
            ImagePicker.ImageSourceRequest.GALLERY.code -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty()) {
                    if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                        ImagePicker.launchGalleryPicker(this)
                    } else {
                        if (shouldShowRequestPermissionRationale(permissions[0]) == false) {
                            AppUtils.postToast(this, getString(R.string.toast_permission_asking_denied), Toast.LENGTH_LONG)
                        }
                    }
                } else {
                    // Eg, The Android Runtime can ignore your request and automatically deny it.
                    // If the permission being requested is "dangerous" and the user was already denied this permission at least once previously.
                    AppUtils.postToast(this, getString(R.string.toast_permission_asking_denied), Toast.LENGTH_LONG)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The host restarts its queue observation on every resume.
        viewModel.host.observeQueue()
        // Purchases are refreshed only when a current item exists, so billing is not queried
        // without a user.
        if (AppInitializer.instance.hasCurrentItem()) {
            AppInitializer.instance.billingManager.refreshPurchases()
        }
        // The manager exists only after checkForAppUpdate ran. The check re-shows the restart
        // snackbar if the download finished while the activity was not listening.
        if (::appUpdateManager.isInitialized) {
            appUpdateManager
                .appUpdateInfo
                .addOnSuccessListener {
                    if (it.installStatus() == InstallStatus.DOWNLOADED
                    ) {
                        showRestartSnackbar(appUpdateManager)
                    }
                }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.navHostFragment)
        // Falls back to the default behavior when the nav graph has nothing to pop.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }


    /**
     * Like showSubscriptionAd, but the caller decides the queue and singing flags and the ids.
     * Null ids become -1; for example, songId null and variantId 7 pass -1 and 7.
     */
    fun showFreemiumPrompt(isUserSinging: Boolean, isQueue: Boolean, songId: Int?, variantId: Int?) {
        val user = AppInitializer.instance.store.currentUser.value as UserEntity2?
        if (user != null) {
            val title = resources.getString(R.string.prompt_subscription_ad_title)
            val content = resources.getString(R.string.prompt_freemium_remove_restrictions)
            val isTrialEligible = user.eligibleForTrial ?: false
            val action = MainFragmentDirections.getPremiumDialogAction(title,
                content,
                isTrialEligible,
                isQueue,
                isUserSinging,
                songId ?: -1,
                variantId ?: -1)
            Navigation.findNavController(this, R.id.navHostFragment)
                .navigate(action)
        }
    }


    /**
     * Keeps a strong reference to the activity until one of the final states or onDestroy
     * unregisters it.
     */
    class InstallStateListener(activity: MainActivity) : InstallStateUpdatedListener {

        /**
         * Held strongly until the listener unregisters on a final state or onDestroy unregisters
         * it.
         */
        private val activity: MainActivity = activity

        override fun onStateUpdate(installState: InstallState) {
            handleInstallState(installState)
        }

        fun handleInstallState(installState: InstallState) {
            // Statuses other than the four listed, such as pending or downloading, are ignored.
            // After DOWNLOADED the listener stays registered until a final state arrives.
            when (installState.installStatus()) {
                InstallStatus.DOWNLOADED -> {
                    // After the update is downloaded, show the restart snackbar.
                    this.activity.showRestartSnackbar(this.activity.appUpdateManager)
                }
                // After these final states no further updates are expected, so the listener
                // removes itself. installStateListener in the activity is not cleared, and
                // onDestroy may unregister it again.
                InstallStatus.FAILED, InstallStatus.CANCELED, InstallStatus.INSTALLED -> {
                    // Unregister when Install state is Installed or Failed or Cancelled.
                    this.activity.appUpdateManager.unregisterListener(this)
                }
            }
        }
    }


    companion object
}
