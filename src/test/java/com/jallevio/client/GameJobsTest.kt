/*
 * Plays songs in GameActivity under Robolectric against one BackendServer shared by the class,
 * checking what the game view draws, how its controls and settings act and what reaches the
 * back-end. idleUntil and runFor drive the main looper in 100 ms steps, and position() reads the
 * playing position from the PlayerViewModel of the running activity. drawn() reads the texts of
 * the frame the game view last posted, which needs the LEGACY graphics mode set on the class; one
 * test switches to NATIVE to read pixels instead. Each test ends by destroying the game as Android
 * would and running finishAppWork.
 */
package com.jallevio.client

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import api.ratingService
import api.songService
import app.brivavio.VariantSelectDialog
import app.brivavio.VariantSettingsViewModel
import app.flow.hasFinished
import app.sync.AuthRepository
import backend.BackendServer
import com.jallevio.client.game.GameActivity
import com.jallevio.client.game.GameView
import com.jallevio.client.game.PlayerViewModel
import com.jallevio.client.ui.GameDebugPreferencesActivity
import com.jallevio.sdk.networking.models.VariantPreferences
import host.SurfaceViewStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCanvas
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/** Singing a song in the game (its drawing, controls and settings) and the game's debug preferences, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY) // a canvas keeps the texts drawn on it
class GameJobsTest {
    companion object {
        private lateinit var backend: BackendServer

        @BeforeClass @JvmStatic fun startBackend() {
            backend = BackendServer.start(0)
            // Set before any test builds an activity, so the app reaches this server.
            System.setProperty(AppInitializer.BACKEND_URL_SETTING, backend.baseUrl())
        }

        @AfterClass @JvmStatic fun stopBackend() = backend.stop()
    }

    /**
     * A getter, so each use reads the app's current store rather than one captured when the test
     * instance was built.
     */
    private val store get() = AppInitializer.instance.store
    /**
     * Lateinit: the debug-preferences test never starts a game, so endGame checks it first.
     */
    private lateinit var game: ActivityController<GameActivity>

    /** The game ends as Android ends it, so its player and position loop stop with it. */
    @After fun endGame() { if (::game.isInitialized) game.pause().stop().destroy(); finishAppWork() }

    /**
     * Returns the sign-in's terminal state; the tests ignore it and rely on the store being signed
     * in.
     */
    private fun signIn(user: String, password: String) = runBlocking { AuthRepository(store).signIn(user, password).hasFinished() }

    /** Runs the main looper (and with it the host's clock) until [done] holds or time runs out. */
    private fun idleUntil(done: () -> Boolean) {
        // Thirty seconds at most; the loop ends quietly on time-out and the caller's assertions
        // report it.
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            // The short sleep gives background threads real time between looper rounds.
            Thread.sleep(20)
        }
    }

    private fun runFor(ms: Long) {
        // Measured on SystemClock's uptime, which the looper's idleFor moves forward, so
        // runFor(500) waits for 500 ms of app time.
        val end = android.os.SystemClock.uptimeMillis() + ms
        idleUntil { android.os.SystemClock.uptimeMillis() >= end }
    }

    /** The game as the song screen's sing button starts it. */
    private fun sing(songId: Int) {
        // The song id travels as the songId extra, and setup() takes the activity to resumed.
        game = Robolectric.buildActivity(GameActivity::class.java, Intent(SingaApplication.instance, GameActivity::class.java).putExtra("songId", songId)).setup()
    }

    /**
     * ViewModelProvider returns the activity's existing PlayerViewModel; the factory, with its
     * 1001, is used only if none exists yet.
     */
    private fun player() = ViewModelProvider(game.get(), PlayerViewModel.PlayerViewModelFactory(SingaApplication.instance, 1001))[PlayerViewModel::class.java]

    /**
     * -1 until the player reports a position, so range checks fail while nothing plays.
     */
    private fun position() = player().positionLive.value?.first ?: -1

    /** The texts of the frame the game view posted last. */
    private fun drawn(): List<String> {
        // An empty list when the game view has posted no canvas yet.
        val canvas = Shadow.extract<ShadowCanvas>(SurfaceViewStandIn.canvasOf(game.get().findViewById(R.id.gameView)) ?: return emptyList())
        // The texts in the order drawn, as the canvas kept them.
        return (0 until canvas.textHistoryCount).map { canvas.getDrawnTextEvent(it).text }
    }

    private fun controls(): View {
        // A tap on the game view opens the controls dialog, and 500 ms of looper time lets it
        // show.
        game.get().findViewById<View>(R.id.gameView).performClick()
        runFor(500)
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    @Test
    fun theGameDrawsTheLyricLineOfItsPlayingPositionAndEndsWithItsSessionOnTheBackend() {
        // The server makes pat a subscriber and reports true.
        assertTrue(backend.subscribeForTest("pat"))
        signIn("pat", "sing-along-456") // a subscriber: the rate prompt counts the songs sung
        sing(1001)
        idleUntil { position() in 2500..5000 } // inside "Paper moon above the town" (2.0-5.2 s)
        // The drawn list is the failure message, so a miss shows what was on screen.
        assertTrue(drawn().toString(), "Paper moon above the town" in drawn())
        assertFalse("We will sing until the night" in drawn())

        idleUntil { position() in 16500..18500 } // inside "We will sing until the night" (15.5-18.8 s)
        // Later the frame holds exactly one line.
        assertEquals(listOf("We will sing until the night"), drawn())

        idleUntil { game.get().isFinishing } // the song's end ends the game
        assertTrue(game.get().isFinishing)
        // The session was logged: the back-end's history for the signed-in user includes song
        // 1001.
        val sung = runBlocking { songService(store.remoteStore.networkClient).getSongHistory(mutableMapOf()) }.results
        assertTrue(sung.toString(), sung.any { it.song.id == 1001 })
        // The rate prompt's song count in ratingValues went to one.
        assertEquals(1, game.get().getSharedPreferences("ratingValues", 0).getInt("songCount", 0))
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) // the frame's pixels
    fun aNoteSungOffPitchShowsInTheMissedColourWhileItIsHeld() {
        assertTrue(backend.subscribeForTest("pat"))
        signIn("pat", "sing-along-456") // a subscriber: the plus version, whose notes show
        sing(1009)
        // Waits until the song plays before frames are drawn by hand.
        idleUntil { position() in 1000..2400 }
        val view = game.get().findViewById<GameView>(R.id.gameView)
        view.drawFrame(2500, 66) // "la" (2.49-2.86 s) is an F4: an F#4 is sung, and held
        view.drawFrame(2800, 66)
        val frame = SurfaceViewStandIn.frameOf(view)
        // The frame's pixels are copied row by row into one array, with the frame width as stride.
        val pixels = IntArray(frame.width * frame.height).also { frame.getPixels(it, 0, frame.width, 0, 0, frame.width, frame.height) }
        // The missed-notes colour must occur in at least one pixel.
        assertTrue(game.get().getColor(R.color.missed_notes) in pixels)
    }

    @Test
    fun theControlsPauseResumeAndQuitThePlayingGame() {
        signIn("demo", "sing-along-123")
        sing(1001)
        idleUntil { position() > 1000 }
        val controls = controls()
        controls.findViewById<View>(R.id.icPlayPause).performClick()
        // A second passes for the pause to take effect before its position is read.
        runFor(1000)
        val paused = position()
        runFor(3000)
        // Three more seconds leave the position as it was.
        assertEquals(paused, position())

        controls.findViewById<View>(R.id.icPlayPause).performClick()
        idleUntil { position() > paused }
        // A position at or below the paused one, or more than 2.5 s past it, fails.
        assertTrue("${position()} after $paused", position() in paused + 1..paused + 2500) // on from where it stopped

        controls.findViewById<View>(R.id.icStop).performClick()
        // Stop finishes the activity at once, without any looper time.
        assertTrue(game.get().isFinishing)
    }

    private fun openSettings(): VariantSelectDialog {
        controls().findViewById<View>(R.id.icSettings).performClick()
        runFor(500)
        // The settings dialog fragment is found by its tag in the game activity.
        return game.get().supportFragmentManager.findFragmentByTag("songSettingsDialogFragment") as VariantSelectDialog
    }

    @Test
    fun theSettingsRateTheVersionAndRestartTheGameInTheChosenKeyWithGuideVocals() {
        signIn("demo", "sing-along-123")
        sing(1001)
        idleUntil { position() > 500 }
        // A lambda, so each call fetches the ratings of version 5001 anew from the back-end.
        val ratings = { runBlocking { store.remoteStore.networkClient.ratingService().getVariantRatings(5001) } }
        // Kept to spot a restart, which replaces it with a new activity instance.
        var shown = game.get()
        // The rating goes through the settings view model, with the version taken from the
        // player's song state.
        ViewModelProvider(openSettings())[VariantSettingsViewModel::class.java].variantActions.rateVariant(player().songState2.value!!.second!!, 4)
        idleUntil { ratings().isNotEmpty() && game.get() !== shown } // a rating restarts the song
        // Exactly one rating, of 4.
        assertEquals(4.0, ratings().single().rating.toDouble(), 0.0)

        idleUntil { position() > 500 }
        shown = game.get()
        val settings = openSettings().requireView()
        // Guide vocals are switched on.
        settings.findViewById<CompoundButton>(R.id.switchVocals).isChecked = true
        settings.findViewById<SeekBar>(R.id.seekbar).progress = 6 // two semitones up
        // Starting from the settings restarts the game with these choices.
        settings.findViewById<View>(R.id.btStartSingingOrRequest).performClick()
        idleUntil { game.get() !== shown && position() > 500 } // the game restarted and plays again
        // The store's tags hold the choice for version 5001: the vocal track at pitch 2.
        assertTrue(store.tags.value.toString(), store.tags.value.any { it?.variant == 5001 && it.track == VariantPreferences.TrackVersion.VOCAL && it.pitch == 2 })
        assertTrue(position() > 500)
    }

    @Test
    fun theGameDebugPreferencesOpenOnTheirScreenAndResetClearsThem() {
        val prefs = SingaApplication.instance.getSharedPreferences("GAMEDBGPREFS", 0)
        // commit() writes at once, so the flag is in place before the activity builds its screen.
        prefs.edit().putBoolean("showNotes", true).commit()
        val debug = Robolectric.buildActivity(GameDebugPreferencesActivity::class.java).setup().get()
        // The settings fragment is found in the activity's content area.
        val screen = (debug.fragmentManager.findFragmentById(R.id.content) as GameDebugPreferencesActivity.SettingsFragment).preferenceScreen
        assertEquals(debug.getString(R.string.title_game_debug), screen.title)

        // Idling runs the work posted at start-up before the reset item is triggered.
        shadowOf(Looper.getMainLooper()).idle()
        debug.findViewById<androidx.appcompat.widget.Toolbar>(R.id.incToolbar).menu.performIdentifierAction(R.id.action_reset, 0)
        // Reset leaves the preferences with no keys at all, showNotes included.
        assertTrue(prefs.all.isEmpty())
    }
}
