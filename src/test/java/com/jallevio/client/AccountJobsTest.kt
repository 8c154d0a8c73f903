/*
 * Drives the real app under Robolectric from its splash screen through onboarding, against one
 * BackendServer whose URL is handed to the app as a system property before any activity starts.
 * runUntil keeps the main looper running and follows the activities the app starts, so current
 * tracks the screen shown, and the view helpers find views by resource name on that screen. Tests
 * type into fields, press buttons and wait for an activity, a navigation destination or a view,
 * then check the signed-in user held by AppInitializer's store. finishAppWork runs after each
 * test.
 */
package com.jallevio.client

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.Navigation
import app.model.UserProfile
import app.sync.FetchResult
import app.sync.createResultStore
import backend.BackendServer
import com.jallevio.client.ui.SplashActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URI
import java.util.concurrent.TimeUnit

/** The account jobs at onboarding: sign up with e-mail, log in with e-mail and password, sign in with Google or Facebook, read the terms. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    companion object {
        private lateinit var backend: BackendServer

        /**
         * One server serves the whole class; its URL is set as a system property here, before any
         * test builds an activity.
         */
        @BeforeClass @JvmStatic fun startBackend() {
            backend = BackendServer.start(0)
            System.setProperty(AppInitializer.BACKEND_URL_SETTING, backend.baseUrl())
        }

        @AfterClass @JvmStatic fun stopBackend() = backend.stop()
    }

    @After fun finishWork() = finishAppWork()

    /**
     * The activity runUntil last moved to; view lookups and navigation read from it.
     */
    private lateinit var current: Activity

    /** Runs the app, following the app's own activities it starts, until [done] holds or time runs out. */
    private fun runUntil(done: () -> Boolean) {
        // Twenty seconds at most; on time-out the loop just stops, and the caller's assertions
        // report what did not happen.
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Each round runs 100 ms of main-looper time, letting posted work and timers run.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            // Only explicit intents, with a component, are followed; implicit ones such as a
            // browser link stay queued, and the loop sleeps as when nothing started.
            val next = shadowOf(current.application).peekNextStartedActivity()
            if (next?.component != null) {
                // The intent is taken off the queue only now, once the peek showed it names an
                // activity to build.
                shadowOf(current.application).nextStartedActivity
                // The request code tells whether the activity was started for a result:
                // startActivityForResult needs a code of 0 or more.
                val requestCode = shadowOf(current).nextStartedActivityForResult.requestCode
                // The activity is built from the very intent the app sent, so its extras reach it,
                // and setup() takes it to resumed.
                val started = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
                // One that ends at once hands its result back to the activity that started it for one, as Android does.
                if (started.isFinishing && requestCode >= 0) shadowOf(current).receiveResult(next, shadowOf(started).resultCode, shadowOf(started).resultIntent)
                else current = started
            } else Thread.sleep(50)
        }
        // A last idle runs the work posted in the final round before the caller checks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun startSignedOut() {
        // With no one signed in, the splash screen moves on to OnboardingActivity.
        current = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        runUntil { current is OnboardingActivity }
    }

    /**
     * Views are found by resource name in the app's package, among the current activity's views.
     */
    private fun view(name: String): View = current.findViewById<View>(current.resources.getIdentifier(name, "id", current.packageName))
    private fun type(name: String, text: String) { (view(name) as TextView).text = text }
    /**
     * The onboarding nav host's current destination id, or null when it has none.
     */
    private fun destination() = Navigation.findNavController(current, R.id.navHostFragmentOnboarding).currentDestination?.id

    /** Onboarding's e-mail button, then an e-mail on the e-mail step, until [screen] is shown. */
    private fun enterEmail(email: String, screen: Int) {
        startSignedOut()
        view("btSignWithSinga").performClick()
        runUntil { destination() == R.id.registerEmailFragment }
        type("etxt", email)
        view("btNext").performClick()
        // The next screen depends on the e-mail: the password step for a new one, the log-in
        // screen for one the back-end knows.
        runUntil { destination() == screen }
    }

    /**
     * Depth-first, children in order, returning the first TextView whose text equals text exactly.
     */
    private fun findText(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun signingUpWithANewEmailEndsSignedInOnTheMainScreen() {
        enterEmail("new.singer@example.test", R.id.registerPasswordFragment)
        type("etxt", "long-password-1")
        // The password step signs up and signs in, ending on MainActivity with that e-mail as the
        // store's current user.
        view("btNext").performClick()
        runUntil { current is MainActivity }
        assertEquals(MainActivity::class.java, current.javaClass)
        assertEquals("new.singer@example.test", AppInitializer.instance.store.currentUser.value?.email)
    }

    @Test
    fun loggingInAsTheDemoUserEndsSignedInOnTheMainScreen() {
        enterEmail("demo@example.test", R.id.loginFragment)
        // The log-in screen comes with the e-mail already filled in.
        assertEquals("demo@example.test", (view("etxtEmail") as TextView).text.toString())
        type("etxtPassword", "sing-along-123")
        view("btNext").performClick()
        runUntil { current is MainActivity }
        assertEquals(MainActivity::class.java, current.javaClass)
        assertEquals("demo", AppInitializer.instance.store.currentUser.value?.username)
    }

    @Test
    fun aWrongPasswordShowsIncorrectCredentialsAndStays() {
        enterEmail("demo@example.test", R.id.loginFragment)
        type("etxtPassword", "not-the-password")
        view("btNext").performClick()
        // Waits for the error text to show, not for a screen change, since the app is meant to
        // stay.
        runUntil { view("txtIncorrectCredentials").isShown }
        assertTrue(view("txtIncorrectCredentials").isShown)
        // The log-in screen stays the destination and no user is set.
        assertEquals(R.id.loginFragment, destination())
        assertNull(AppInitializer.instance.store.currentUser.value)
    }

    @Test
    fun anEmailCheckThatCannotReachTheBackEndShowsTheConnectionError() {
        startSignedOut()
        view("btSignWithSinga").performClick()
        runUntil { destination() == R.id.registerEmailFragment }
        // The port is kept because the app's URL was set once for the class, so the server must
        // come back on the same one.
        val port = URI(backend.baseUrl()).port
        // With the server down, the e-mail check cannot connect.
        backend.stop()
        try {
            type("etxt", "new.singer@example.test")
            view("btNext").performClick()
            runUntil { (view("txtError") as TextView).text.isNotEmpty() }
            assertEquals(current.getString(R.string.error_connection), (view("txtError") as TextView).text.toString())
            assertEquals(R.id.registerEmailFragment, destination())
        } finally {
            // Restarted in finally, so later tests find the server even when an assertion above
            // fails.
            backend = BackendServer.start(port)
        }
    }

    /** Onboarding's [button] twice, signing out between: the main screen both times, as one user that is new only the first time. */
    private fun signingInTwiceFindsOneUser(button: String): UserProfile {
        // The preferences the app writes its first-log-in tracking flag to.
        val firstLogIn = RuntimeEnvironment.getApplication().getSharedPreferences("firstTimeTrackingEvents", Context.MODE_PRIVATE)
        val users = listOf(false, true).map { returning ->
            startSignedOut()
            view(button).performClick()
            runUntil { current is MainActivity }
            assertEquals(MainActivity::class.java, current.javaClass)
            // The flag reads false after the first sign-in and true after the second, as returning
            // says.
            assertEquals(returning, firstLogIn.getBoolean("User First Logged In", false))
            AppInitializer.instance.store.currentUser.value!!.also {
                // Logout goes through the app's own result store, waiting past Loading.
                runBlocking { AppInitializer.instance.store.createResultStore().logout().first { it !is FetchResult.Loading } }
                // The app's own way back (its session cleared, then the splash screen) ends before the next sign-in.
                runUntil { current is OnboardingActivity && shadowOf(current.application).peekNextStartedActivity() == null }
            }
        }
        // The same id both times shows the second sign-in found the account the first one made.
        assertEquals(users[0].id, users[1].id)
        return users[1]
    }

    @Test
    fun signingInWithGoogleEndsOnTheMainScreenAsTheAccountsUserAndFindsItAgain() {
        // Both sign-ins must give the user holding the Google account's e-mail.
        assertEquals("user@mail.example", signingInTwiceFindsOneUser("btGoogle").email)
    }

    @Test
    fun signingInWithFacebookEndsOnTheMainScreenAsTheAccountsUserAndFindsItAgain() {
        // Both sign-ins must give the user holding the Facebook account's e-mail.
        assertEquals("fb.singer@mail.example", signingInTwiceFindsOneUser("btFacebook").email)
    }

    @Test
    fun termsAtOnboardingOpenTheTermsOfUseLink() {
        startSignedOut()
        view("btTermsAndConditions").performClick()
        // Idling lets the dialog show before it is searched.
        shadowOf(Looper.getMainLooper()).idle()
        val item = findText(ShadowDialog.getLatestDialog().window!!.decorView, current.getString(R.string.action_registration_terms_of_use))
        (item!!.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The link opens as an implicit ACTION_VIEW intent, read straight off the queue since
        // runUntil is not used here.
        val opened = shadowOf(current.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // Only the end of the link is checked, not its host.
        assertTrue(opened.dataString!!.endsWith("/terms-of-use"))
    }
}
