/*
 * Boots the app under Robolectric against one BackendServer that is started for the whole class,
 * with its URL set before any test builds an activity. Robolectric only records startActivity
 * calls, so launch builds each recorded intent's activity itself and follows the chain from
 * SplashActivity. texts collects the strings a screen visibly shows, and the tests check those
 * strings. finishAppWork runs after every test.
 */
package com.jallevio.client

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.flow.hasFinished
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
import java.util.concurrent.TimeUnit

/** The app's start as Android runs it: SingaApplication, the splash screen, then onboarding or the main screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        private lateinit var backend: BackendServer

        @BeforeClass @JvmStatic fun startBackend() {
            backend = BackendServer.start(0)
            System.setProperty(AppInitializer.BACKEND_URL_SETTING, backend.baseUrl())
        }

        @AfterClass @JvmStatic fun stopBackend() = backend.stop()
    }

    @After fun finishWork() = finishAppWork()

    /** Starts the activity, then follows the activities it starts until [done] holds or time runs out. */
    private fun launch(first: Class<out Activity>, done: (Activity) -> Boolean): Activity {
        var current: Activity = Robolectric.buildActivity(first).setup().get()
        // The 20 s cap makes a chain that never reaches the wanted screen return its last
        // activity, so the assertion fails instead of hanging.
        val deadline = System.currentTimeMillis() + 20_000
        while (!done(current) && System.currentTimeMillis() < deadline) {
            // Advances the paused main looper's clock by 100 ms and runs the work and delayed
            // messages that fall due in that window.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            // Reading nextStartedActivity consumes the recorded intent, so each start is followed
            // once; the intent is also passed to the built activity as its own.
            val next = shadowOf(current).nextStartedActivity
            if (next != null) current = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
            else Thread.sleep(50)
        }
        return current
    }

    private fun texts(v: View): List<String> = when {
        // isShown is false when the view or any ancestor is not visible, so text in hidden layouts
        // is never counted.
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun coldStartSignedOutLandsOnOnboarding() {
        val shown = launch(SplashActivity::class.java) { it is OnboardingActivity }
        assertTrue(shown is OnboardingActivity)
    }

    @Test
    fun signedInLandsOnDiscoveryShowingTheBackendsSongs() {
        // runBlocking waits for the sign-in to finish before SplashActivity is built, so the
        // splash sees a signed-in user.
        runBlocking { AuthRepository(AppInitializer.instance.store).signIn("demo", "sing-along-123").hasFinished() }
        // Waiting for the title and not only for MainActivity matters because the list fills after
        // the back-end answers.
        val shown = launch(SplashActivity::class.java) { it is MainActivity && "Paper Moon Parade" in texts(it.window.decorView) }
        assertEquals(MainActivity::class.java, shown.javaClass)
        // The message lists every visible text, so a failure shows what the screen held.
        assertTrue(texts(shown.window.decorView).toString(), "Paper Moon Parade" in texts(shown.window.decorView))
    }
}
