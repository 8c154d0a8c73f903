/*
 * Drives the signed-in app through Robolectric against a local back-end server. The companion
 * starts the server once per class and passes its address through a system property. Each test
 * signs in, follows the activities from the splash screen to MainActivity, and then acts on views
 * or on navigation. Network and app work run off the main thread, so the helpers alternate idling
 * the main looper with short sleeps until a condition holds or twenty seconds pass. Each test
 * asserts again after a wait, and finishAppWork runs after every test.
 */
package com.jallevio.client

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import api.LogApi
import app.flow.hasFinished
import app.sync.ResourceState
import app.sync.createUserRepository
import com.jallevio.client.ui.viewfragments.ProfileSettingsViewModel
import app.sync.AuthRepository
import backend.BackendServer
import com.jallevio.client.ui.SplashActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.util.concurrent.TimeUnit

/** Library, settings and profile-photo screens, signed in as the stand-in's demo user. */
@RunWith(RobolectricTestRunner::class)
class LibraryJobsTest {
    companion object {
        private lateinit var backend: BackendServer

        /**
         * Port 0 lets the server choose a free port. The property is set here, before any test
         * builds an activity, so the app under test sees the server's actual address.
         */
        @BeforeClass @JvmStatic fun startBackend() {
            backend = BackendServer.start(0)
            System.setProperty(AppInitializer.BACKEND_URL_SETTING, backend.baseUrl())
        }

        @AfterClass @JvmStatic fun stopBackend() = backend.stop()
    }

    @After fun finishWork() = finishAppWork()

    /**
     * Advances the main looper's clock by 100 ms and runs the tasks due in that span. It does not
     * wait for background threads, which is why the loops that call it also sleep.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)

    /**
     * Signs in through the repository before the splash activity exists, so the splash screen
     * starts with a user. It then builds each activity that the current one starts, using that
     * activity's own intent, until it reaches MainActivity or 20 s pass. On a timeout the cast at
     * the end throws and fails the test there.
     */
    private fun signedInMain(): MainActivity {
        runBlocking { AuthRepository(AppInitializer.instance.store).signIn("demo", "sing-along-123").hasFinished() }
        var current: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 20_000
        while (current !is MainActivity && System.currentTimeMillis() < deadline) {
            idle()
            val next = shadowOf(current).nextStartedActivity
            // Class.forName on the started component's class name rebuilds whichever activity was
            // launched, so the route to MainActivity is not hard-coded.
            if (next != null) current = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
            else Thread.sleep(50)
        }
        return current as MainActivity
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCaptureInTheCameraScreenUploadsANewProfileImage() {
        val main = signedInMain()
        // Granting CAMERA up front means the camera screen has no permission request to make,
        // unlike the next test.
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        // Each call runs a fresh observeUserResult and waits for it to finish, so the before and
        // after checks both read the user's current image. The cast fails the test if the read did
        // not end in Success.
        val profile = { runBlocking { AppInitializer.instance.store.createUserRepository().observeUserResult().hasFinished() as ResourceState.Success }.resource }
        assertTrue(profile().image.isEmpty())
        val nav = Navigation.findNavController(main, R.id.navHostFragment)
        nav.navigate(R.id.settingsFragment)
        nav.navigate(R.id.cameraFragment)
        // The capture button exists only after the camera fragment's view is inflated, so the
        // click waits for it.
        until { main.findViewById<View>(R.id.btTakePhoto) != null }
        main.findViewById<View>(R.id.btTakePhoto).performClick()
        until { main.findViewById<View>(R.id.viewPreviewPhoto)?.visibility == View.VISIBLE }
        main.findViewById<View>(R.id.btSavePhoto).performClick()
        // The profile is re-read only after navigation has returned to settings.
        until { nav.currentDestination?.id == R.id.settingsFragment }
        assertTrue(profile().image.isNotEmpty())
        // the settings screen shows the new picture
        val settings = main.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment!!
        // Passing the settings fragment to ViewModelProvider returns the ProfileSettingsViewModel
        // scoped to that fragment, so its state's first element is the profile the screen holds.
        assertEquals(profile().image, ViewModelProvider(settings)[ProfileSettingsViewModel::class.java].userProfileState().value?.first?.image)
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theCameraScreenAllowedFromItsPermissionDialogTakesAPhoto() {
        val main = signedInMain()
        val nav = Navigation.findNavController(main, R.id.navHostFragment)
        nav.navigate(R.id.settingsFragment)
        nav.navigate(R.id.cameraFragment)
        // Android's permission dialog for the camera, allowed: its answer comes back to the screen that asked
        var asked: Intent? = null
        // Looks through the intents started for a result for one whose permission names include
        // CAMERA, and keeps it in asked. Each call to nextStartedActivityForResult consumes one
        // entry, so intents for other requests are dropped while waiting.
        until { shadowOf(main).nextStartedActivityForResult?.intent?.takeIf { it.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)?.contains(Manifest.permission.CAMERA) == true }?.also { asked = it } != null }
        val names = asked!!.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        // The permissions are granted in the application's package state before the result is
        // delivered. The result extras then report one PERMISSION_GRANTED for each requested name,
        // so both agree.
        shadowOf(main.application).grantPermissions(*names)
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { PackageManager.PERMISSION_GRANTED }))
        idle() // the camera binds
        main.findViewById<View>(R.id.btTakePhoto).performClick()
        until { main.findViewById<View>(R.id.viewPreviewPhoto)?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.viewPreviewPhoto).visibility)
    }

    /**
     * Each round idles the looper for 100 ms and sleeps 50 ms, until what holds or 20 s pass. It
     * returns silently on a timeout, so every caller asserts afterwards.
     */
    private fun until(what: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!what() && System.currentTimeMillis() < deadline) { idle(); Thread.sleep(50) }
    }

    /**
     * Collects the text of every shown TextView, depth-first in child order. isShown checks the
     * visibility of this view and its ancestors, not whether another screen covers it.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun libraryHistoryButtonListsTheSongsTheUserSang() {
        val main = signedInMain()
        // Logs a sung variant directly through the authenticated Retrofit client, so the history
        // has an entry before the library screen asks for it.
        val log = AppInitializer.instance.store.remoteStore.networkClient.authRetrofit.create(LogApi::class.java)
        runBlocking { log.logSong(mapOf("variant" to 5003, "session" to "library-history")) }
        main.findViewById<View>(R.id.myLibraryFragment).performClick()
        until { main.findViewById<View>(R.id.btSongHistory) != null }
        main.findViewById<View>(R.id.btSongHistory).performClick()
        val nav = Navigation.findNavController(main, R.id.navHostFragment)
        // Waits for both conditions, because the list fragment can be current before its rows
        // arrive.
        until { nav.currentDestination?.id == R.id.listFragment && "Harbour Lights" in texts(main.window.decorView) }
        assertTrue("Harbour Lights" in texts(main.window.decorView))
    }

    @Test
    fun editingTheNameInSettingsReachesTheBackend() {
        val main = signedInMain()
        val settings = ProfileSettingsViewModel(main.application)
        settings.updateName("Demo Renamed")
        until { settings.userProfileState().value?.first?.name == "Demo Renamed" }
        assertEquals("Demo Renamed", settings.userProfileState().value?.first?.name)
        val onServer = runBlocking { AppInitializer.instance.store.createUserRepository().observeUserResult().hasFinished() }
        assertEquals("Demo Renamed", (onServer as ResourceState.Success).resource.name)
    }

    @Test
    fun settingsShowsTheUserAndItsSignOutReturnsToOnboardingSignedOut() {
        val main = signedInMain()
        val app = shadowOf(main.application)
        // Drains the activities already recorded as started by the application, so the wait below
        // sees only the one that sign-out launches.
        while (app.nextStartedActivity != null) Unit
        until { main.findViewById<View>(R.id.btProfile) != null }
        main.findViewById<View>(R.id.btProfile).performClick()
        until { main.findViewById<TextView>(R.id.etxtDisplayName)?.text?.isNotEmpty() == true }
        assertEquals(AppInitializer.instance.store.currentUser.value?.name, main.findViewById<TextView>(R.id.etxtDisplayName).text.toString())
        main.findViewById<View>(R.id.btSignOut).performClick()
        var started: android.content.Intent? = null
        // The elvis keeps the first intent found, so later polls cannot overwrite it with null.
        until { started = started ?: app.nextStartedActivity; started != null }
        assertEquals(SplashActivity::class.java.name, started?.component?.className)
        var current: Activity = Robolectric.buildActivity(SplashActivity::class.java, started).setup().get()
        // Follows each activity started from the splash screen, as signedInMain does, and stops at
        // OnboardingActivity.
        until { shadowOf(current).nextStartedActivity?.let { current = Robolectric.buildActivity(Class.forName(it.component!!.className).asSubclass(Activity::class.java), it).setup().get() }; current is OnboardingActivity }
        assertTrue(current is OnboardingActivity)
        // A null currentUser shows that sign-out cleared the stored session, not only the screen.
        assertEquals(null, AppInitializer.instance.store.currentUser.value)
    }
}
