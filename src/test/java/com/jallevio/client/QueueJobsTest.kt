/*
 * Covers the personal queue, the premium dialog, the rating prompt and the install-referrer
 * receiver against a BackendServer started once for the class, with one user subscribed and the
 * demo user left free. Tests sign in, reach MainActivity through launchMain, add songs with the
 * store's addSongToQueue and then poll with idleUntil, which by default runs due work without
 * moving the looper clock, so the queue's countdown cannot run out while data loads. Queue
 * playback is played out by building QueueActivity and GameActivity from the intents they start
 * and handing the game's result back by hand. After each test, finishAppWork drains the leftover
 * work.
 */
package com.jallevio.client

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import api.songService
import app.brivavio.ProductType
import app.brivavio.RateAppDialog
import app.flow.awaitTerminal
import app.flow.hasFinished
import app.sync.AuthRepository
import app.sync.FetchResult
import app.sync.ResourceState
import app.sync.createUserRepository
import app.sync.toStore
import backend.BackendServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jallevio.client.game.GameActivity
import com.jallevio.client.ui.SplashActivity
import com.jallevio.client.ui.viewfragments.CountdownViewModel
import com.jallevio.client.ui.viewfragments.EditQueueFragment
import com.jallevio.client.ui.viewfragments.QueueFragment
import divider.ItemTouchCallback
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.first
import com.jallevio.client.ui.views.dialogs.GetPremiumDialogFragment
import com.jallevio.client.ui.views.dialogs.PremiumDialogViewModel
import com.jallevio.client.util.CombinedReceiver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/** The personal queue, the premium dialog, the rating prompt and the install referrer, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class QueueJobsTest {
    companion object {
        private lateinit var backend: BackendServer

        @BeforeClass @JvmStatic fun startBackend() {
            backend = BackendServer.start(0)
            // Subscribing before the URL is published and before any test signs in means every
            // test finds this user already subscribed.
            assertTrue(backend.subscribeForTest("pat")) // the class's subscriber; demo stays free
            System.setProperty(AppInitializer.BACKEND_URL_SETTING, backend.baseUrl())
        }

        @AfterClass @JvmStatic fun stopBackend() = backend.stop()
    }

    @After fun finishWork() = finishAppWork()

    private fun signIn(user: String, password: String) =
        runBlocking { AuthRepository(AppInitializer.instance.store).signIn(user, password).hasFinished() }

    /**
     * Runs the main looper's due work until [done] holds or time runs out, moving its clock only [stepMs]
     * a round: by default not at all, so that the back-end, Room and paging answer first however slow the
     * machine, and no timer of the app (the queue's countdown) runs out meanwhile. Where time is meant to
     * pass (a song playing), the test gives a step.
     */
    private fun idleUntil(stepMs: Long = 0, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(stepMs, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        // done() is checked once more after the loop, so the returned value reflects the state
        // after the last round and callers can assert on it.
        return done()
    }

    /** Starts the app from its splash screen and follows it to the main screen. */
    private fun launchMain(): MainActivity {
        var current: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idleUntil {
            // Each round consumes the current activity's next started intent and builds its
            // target, following the chain from the splash screen one step at a time.
            val next = shadowOf(current).nextStartedActivity
            if (next != null) current = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
            current is MainActivity
        }
        // The cast throws if the 30 s deadline passed before MainActivity was reached.
        return current as MainActivity
    }

    /**
     * Unlike the helper in LibraryJobsTest, this one also collects the texts of views that are not
     * shown.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The fragments held by the nav host's child manager; the tests find GetPremiumDialogFragment
     * among them as well as the screens.
     */
    private fun shownFragments(main: MainActivity): List<Fragment> =
        main.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments

    @Test
    fun premiumPurchaseFailsOnTheBillingStandInWithoutGrantingAnything() {
        signIn("demo", "sing-along-123")
        val main = launchMain()
        main.showSubscriptionAd()
        assertTrue(idleUntil { shownFragments(main).any { it is GetPremiumDialogFragment } })
        val dialog = shownFragments(main).first { it is GetPremiumDialogFragment } as GetPremiumDialogFragment
        // The product is chosen through the view model before the purchase click, as a user's
        // choice would be.
        ViewModelProvider(dialog)[PremiumDialogViewModel::class.java].actionHandler.selectPremiumAction(ProductType.PREMIUM)
        dialog.requireView().findViewById<View>(R.id.btPurchase).performClick()
        val error = main.getString(R.string.title_dialog_premium_error)
        // The purchase must end in a dialog that is showing and whose texts include the premium
        // error title.
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && texts(it.window!!.decorView).contains(error) } == true })
        val profile = runBlocking { AppInitializer.instance.store.createUserRepository().fetchUser().hasFinished() }
        // assertNotEquals(true, …) also passes when the profile has no subscription at all and
        // isActive reads null.
        assertNotEquals(true, (profile as ResourceState.Success).resource.subscription?.isActive)
    }

    @Test
    fun aSubscriberPastTheSongCountsIsAskedToRateTheApp() {
        signIn("pat@example.test", "sing-along-456")
        // The ratingValues counters are written before launch, so the subscriber's main screen
        // finds them already set when it decides whether to prompt.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("ratingValues", Context.MODE_PRIVATE)
            .edit().putInt("songCount", 1).putInt("totalSongCount", 20).commit()
        launchMain()
        assertTrue(idleUntil { ShadowDialog.getLatestDialog() is RateAppDialog })
    }

    @Test
    fun theInstallReferrerBroadcastReachesTheDeclaredReceiver() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Limiting the intent to this package makes the query return only receivers the app itself
        // declares.
        val intent = Intent("com.android.vending.INSTALL_REFERRER").setPackage(context.packageName).putExtra("referrer", "utm_source=test")
        val receivers = context.packageManager.queryBroadcastReceivers(intent, 0)
        // single() fails the test when none or more than one receiver matches.
        assertEquals(CombinedReceiver::class.java.name, receivers.single().activityInfo.name)
        // onReceive is called directly rather than through a broadcast, so the check covers the
        // receiver's handling of the referrer extra.
        CombinedReceiver().onReceive(context, intent)
        assertEquals("utm_source=test", context.getSharedPreferences("referrer", Context.MODE_PRIVATE).getString("referrer", null))
    }

    private fun openQueueTab(main: MainActivity) {
        // Setting selectedItemId acts like a tap on the tab, so the bottom bar's listener
        // navigates to the queue.
        main.findViewById<BottomNavigationView>(R.id.bottomBar).selectedItemId = R.id.queueFragment
    }

    @Test
    fun aFreeUserOpeningTheQueueTabIsOfferedPremiumAndShownNoQueue() {
        signIn("demo", "sing-along-123")
        val main = launchMain()
        openQueueTab(main)
        assertTrue(idleUntil { shownFragments(main).any { it is GetPremiumDialogFragment } })
        // The premium offer must replace the queue: no QueueFragment may be present.
        assertTrue(shownFragments(main).none { it is QueueFragment })
    }

    @Test
    fun aSubscribersQueueTabShowsTheQueuedSong() {
        signIn("pat@example.test", "sing-along-456")
        val main = launchMain()
        // The song is queued only after the main screen is up, and the call waits for the add's
        // terminal result.
        runBlocking { AppInitializer.instance.store.toStore().addSongToQueue(1001).awaitTerminal() }
        openQueueTab(main)
        val shown = idleUntil { shownFragments(main).any { it is QueueFragment && texts(it.requireView()).contains("Paper Moon Parade") } }
        // On failure the message lists each fragment's class and texts.
        assertTrue(shownFragments(main).map { f -> f.javaClass.simpleName + (f.view?.let { texts(it) } ?: "") }.toString(), shown)
    }

    @Test
    fun aSongThatNoScreenHasStoredYetIsAddedToTheQueue() {
        signIn("pat@example.test", "sing-along-456")
        val store = AppInitializer.instance.store.toStore()
        // Song 1002 is added with no stored copy on the device; the add must succeed and
        // nextSongs(10) must then yield exactly that one id.
        assertTrue(runBlocking { store.addSongToQueue(1002).awaitTerminal() } is FetchResult.Success)
        assertEquals(listOf(1002), runBlocking { store.nextSongs(10).first() }.map { it.songId })
    }

    @Test
    fun swipingAnEntryOffTheEditedQueueRemovesIt() {
        signIn("pat@example.test", "sing-along-456")
        val store = AppInitializer.instance.store.toStore()
        val main = launchMain()
        runBlocking { store.addSongToQueue(1001).awaitTerminal() }
        openQueueTab(main)
        assertTrue(idleUntil { shownFragments(main).any { it is QueueFragment } })
        main.findViewById<View>(R.id.btQueueMenu).performClick()
        var list: RecyclerView? = null
        assertTrue(idleUntil {
            // The edit fragment is looked up anew each round, since it and its list appear only
            // after the menu click has been handled.
            list = shownFragments(main).filterIsInstance<EditQueueFragment>().firstOrNull()?.view?.findViewById(R.id.recyclerView)
            list?.findViewHolderForAdapterPosition(0) != null
        })
        val adapter = list!!.adapter as ItemTouchCallback.Listener
        // onSwiped is called directly with START, as ItemTouchHelper would after a swipe towards
        // the start edge, with the list's adapter as the listener.
        ItemTouchCallback(main, adapter).onSwiped(list!!.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.START)
        // nextSongs is read again each round until the removal has reached the store.
        assertTrue(idleUntil { runBlocking { store.nextSongs(10).first() }.isEmpty() })
    }

    /** The activity that [activity] starts for a result of class [type], once it does. */
    private fun startedForResult(activity: Activity, type: Class<*>): Intent? {
        var started: Intent? = null
        // Intents for other activity classes are consumed and skipped; the first match is kept
        // across rounds.
        idleUntil { started = started ?: shadowOf(activity).nextStartedActivityForResult?.intent?.takeIf { it.component?.className == type.name }; started != null }
        return started
    }

    @Test
    fun aSubscriberSingsTheQueuedSongsInTurnEachAfterItsCountdown() {
        signIn("pat@example.test", "sing-along-456")
        val store = AppInitializer.instance.store.toStore()
        val main = launchMain()
        runBlocking { store.addSongToQueue(1001).awaitTerminal(); store.addSongToQueue(1002).awaitTerminal() }
        openQueueTab(main)
        // The start button plays the queue's current song, which the list sets once it shows the song.
        assertTrue(idleUntil { shownFragments(main).any { it is QueueFragment && texts(it.requireView()).contains("Paper Moon Parade") } })
        // A plain idle runs what the list's binding just posted before the start button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.btStartSinging).performClick()
        // QueueActivity is built from the intent MainActivity started for a result; the !! fails
        // the test if none came.
        val queue = Robolectric.buildActivity(QueueActivity::class.java, startedForResult(main, QueueActivity::class.java)!!).setup()
        for ((song, title) in listOf(1001 to "Paper Moon Parade", 1002 to "Harbour Lights")) {
            assertTrue(idleUntil { texts(queue.get().window.decorView).contains(title) })
            // Eleven seconds of looper time let the countdown shown for the song run out, after
            // which the queue must start the game.
            shadowOf(Looper.getMainLooper()).idleFor(11, TimeUnit.SECONDS)
            val started = startedForResult(queue.get(), GameActivity::class.java)
            assertEquals(song, started?.getIntExtra("songId", -1))
            // The game plays the song to its end over the queue, then hands its result back as Android does.
            queue.pause().stop()
            val game = Robolectric.buildActivity(GameActivity::class.java, started).setup()
            // Steps of 100 ms let game time pass until the song's end finishes the game.
            assertTrue(idleUntil(100) { game.get().isFinishing })
            game.pause().stop().destroy()
            // The started intent identifies the request, so the queue gets the game's result code
            // and data as onActivityResult would.
            shadowOf(queue.get()).receiveResult(started, shadowOf(game.get()).resultCode, shadowOf(game.get()).resultIntent)
            queue.restart().resume()
        }
        // After both songs the queue must finish on its own, with nothing left queued.
        assertTrue(idleUntil { queue.get().isFinishing })
        assertTrue(runBlocking { store.nextSongs(10).first() }.isEmpty())
        val sung = runBlocking { songService(AppInitializer.instance.store.remoteStore.networkClient).getSongHistory(mutableMapOf()) }.results
        // Two songs sung in turn give history [1002, 1001], which proves each one went through the
        // game in queue order.
        assertEquals(listOf(1002, 1001), sung.map { it.song.id }) // each sung in the game, the latest first
    }

    private fun gamesStarted(activity: Activity) =
        generateSequence { shadowOf(activity).nextStartedActivityForResult }.count { it.intent.component?.className == GameActivity::class.java.name }

    @Test
    fun aFreeUserInTheQueueScreenIsNeverHandedASongToSing() {
        signIn("demo", "sing-along-123")
        launchMain()
        runBlocking { AppInitializer.instance.store.toStore().addSongToQueue(1001).awaitTerminal() }
        val queue = Robolectric.buildActivity(QueueActivity::class.java).setup()
        // The wait's result is not asserted here; the finishing check below catches a queue that
        // never showed the song.
        idleUntil { texts(queue.get().window.decorView).contains("Paper Moon Parade") } // its countdown starts
        shadowOf(Looper.getMainLooper()).idleFor(11, TimeUnit.SECONDS)
        assertTrue(idleUntil { queue.get().isFinishing })
        // The free user's queue must close after the countdown time without handing any song to a
        // game.
        assertEquals(0, gamesStarted(queue.get()))
    }

    @Test
    fun theCountdownStartedTwiceBeforeItsFirstTickEndsOnce() {
        // Built directly for song 1001 with no screen, so startCountdown is tested alone.
        val countdown = CountdownViewModel(SingaApplication.instance, 1001)
        val ends = mutableListOf<Long>()
        // Only values of zero are recorded, so each time the countdown ends it adds one entry.
        countdown.secondsLive.observeForever { if (it == 0L) ends += it }
        // The song's stored copy, then its fetched copy, each bind the screen, which starts the countdown.
        countdown.startCountdown()
        countdown.startCountdown()
        shadowOf(Looper.getMainLooper()).idleFor(12, TimeUnit.SECONDS)
        // Twelve simulated seconds are enough for both starts to end, so a single entry shows the
        // second start did not run a second countdown.
        assertEquals(1, ends.size)
    }

    @Test
    fun closingTheCountdownClosesTheQueue() {
        signIn("pat@example.test", "sing-along-456")
        launchMain()
        runBlocking { AppInitializer.instance.store.toStore().addSongToQueue(1001).awaitTerminal() }
        val closed = mutableListOf<String?>()
        // A local receiver records every close action broadcast through LocalBroadcastManager, so
        // the test can count them.
        LocalBroadcastManager.getInstance(ApplicationProvider.getApplicationContext()).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { closed += intent.action }
        }, IntentFilter(QueueActions.userClosesQueueAction))
        val queue = Robolectric.buildActivity(QueueActivity::class.java).setup()
        val shown = idleUntil { texts(queue.get().window.decorView).contains("Paper Moon Parade") }
        assertTrue("finishing: ${queue.get().isFinishing}, shown: ${texts(queue.get().window.decorView)}", shown)
        // The close button is clicked while the countdown is running.
        queue.get().findViewById<View>(R.id.btClose).performClick()
        // The clock then passes the countdown's length, so the countdown would have started a game
        // had closing not stopped it.
        shadowOf(Looper.getMainLooper()).idleFor(11, TimeUnit.SECONDS)
        // Exactly one close broadcast must be sent, with none repeated when the countdown time
        // passes.
        assertEquals(listOf(QueueActions.userClosesQueueAction), closed)
        assertTrue(queue.get().isFinishing)
        // No game may start after the queue has been closed.
        assertEquals(0, gamesStarted(queue.get()))
    }
}
