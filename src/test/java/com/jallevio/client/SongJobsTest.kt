/*
 * Checks song actions and the start of a singing session in the signed-in app, with Robolectric
 * against a local back-end server started once per class. A @Before step signs in before each
 * test. mainActivity builds the splash activity, waits for it to start another activity, and
 * builds MainActivity from that intent. The tests then drive MainViewModel's menu actions, the
 * song info and song screens, and GameActivity. They check the outcome on the server through
 * songService, in the store's state, or in the intents the activity started.
 */
package com.jallevio.client

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import api.songService
import app.common.MenuAction
import app.flow.hasFinished
import app.model.Song2
import app.sync.AuthRepository
import app.sync.FetchResult
import backend.BackendServer
import com.jallevio.client.game.GameActivity
import com.jallevio.client.game.GameViewModel
import com.jallevio.client.ui.SplashActivity
import com.jallevio.client.ui.viewfragments.VariantSelectionViewModel
import com.jallevio.sdk.networking.models.VariantPreferences
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The song jobs: the song menu (favourite, share) and singing a song, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class SongJobsTest {
    companion object {
        private lateinit var backend: BackendServer

        @BeforeClass @JvmStatic fun startBackend() {
            backend = BackendServer.start(0)
            System.setProperty(AppInitializer.BACKEND_URL_SETTING, backend.baseUrl())
        }

        @AfterClass @JvmStatic fun stopBackend() = backend.stop()
    }

    @After fun finishWork() = finishAppWork()

    /**
     * These are getters, not stored values, so each use reads the current AppInitializer instance
     * and its network client.
     */
    private val store get() = AppInitializer.instance.store
    private val api get() = songService(store.remoteStore.networkClient)

    @Before fun signIn() = runBlocking { AuthRepository(store).signIn("demo", "sing-along-123").hasFinished(); Unit }

    /** Runs the main looper until [done] holds or time runs out. */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    private fun mainActivity(): MainActivity {
        var current: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // peek leaves the intent queued so nextStartedActivity can take it below. Whatever its
        // component, that intent is used to build MainActivity.
        idleUntil { shadowOf(current).peekNextStartedActivity() != null }
        val next = shadowOf(current).nextStartedActivity
        current = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        return current
    }

    @Test
    fun songMenuFavouritesTheSongOnTheBackendAndSharesItsCanonicalUrl() {
        val main = mainActivity()
        // The Song2 is built from the server's copy of song 1001, so the menu actions work on the
        // song the server holds.
        val song = runBlocking { Song2.fromSong(api.getSong(1001)) }
        val vm = ViewModelProvider(main)[MainViewModel::class.java]
        val nav = main.findNavController(R.id.navHostFragment)

        // Favourites the song through the view model. Recent songs reaching Success is the point
        // the test waits for before checking the server's favourites and the store's ratings.
        vm.showInActivity(main, MenuAction(main.getString(R.string.action_song_add_to_favorite), song, null), nav)
        idleUntil { vm.getRecentSongs().value is FetchResult.Success<*> }
        assertTrue(vm.getRecentSongs().value is FetchResult.Success<*>)
        assertTrue(runBlocking { api.getFavoriteSongs(mutableMapOf()) }.results.any { it.id == 1001 })
        assertTrue(store.ratings.value.toString(), store.ratings.value.contains(1001))

        vm.showInActivity(main, MenuAction(main.getString(R.string.action_generic_share), song, null), nav)
        // Sharing starts a chooser, and the intent it wraps carries the text and subject checked
        // below.
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(song.canonicalUrl, shared.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("Paper Moon Parade - The Paper Lanterns is on #Karaoke", shared.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(song.canonicalUrl!!.contains("/songs/1001-"))
    }

    @Test
    fun singingASongLoadsItsAudioAndLyricsFromTheBackend() {
        // GameActivity is built directly with a songId extra, skipping the song screen.
        val intent = Intent(SingaApplication.instance, GameActivity::class.java).putExtra("songId", 1001)
        val game = Robolectric.buildActivity(GameActivity::class.java, intent).setup().get()
        var loaded: app.player.SongFile? = null
        idleUntil {
            // The song file is read from the GameViewModel scoped to the fragment tagged dialog.
            // Until that fragment exists, loaded stays null and the wait continues.
            val dialog = game.supportFragmentManager.findFragmentByTag("dialog")
            loaded = dialog?.let { ViewModelProvider(it)[GameViewModel::class.java].controllerInterface.songFile().value }
            // Lyrics are the condition waited on; audio is only asserted after the wait.
            loaded?.lyrics != null
        }
        assertNotNull(loaded?.audio)
        assertNotNull(loaded?.lyrics)
        assertTrue(!game.isFinishing)
    }

    @Test
    fun songInfoShowsTheSongsDetailsFromTheBackend() {
        val main = mainActivity()
        main.findNavController(R.id.navHostFragment).navigate(R.id.action_discoveryFragment_to_songInfoFragment, bundleOf("songId" to 1001, "showDuration" to true))
        val name = { main.findViewById<TextView?>(R.id.txtName)?.text?.toString() }
        // Waits for the song info to load and show the song's name before checking year and
        // publisher.
        idleUntil { name() == "Paper Moon Parade" }
        assertEquals("Paper Moon Parade", name())
        assertEquals("2019", main.findViewById<TextView>(R.id.txtYear)!!.text.toString())
        assertEquals("Stand-in Music Publishing", main.findViewById<TextView>(R.id.txtPublisher)!!.text.toString())
    }

    @Test
    fun songScreenShowsTheSongAndItsVersionsAndSingsTheChosenVersionInTheGame() {
        val main = mainActivity()
        main.findNavController(R.id.navHostFragment).navigate(R.id.action_discoveryFragment_to_songFragment, bundleOf("songId" to 1001, "variantSelectionActionType" to "DEFAULT"))
        val title = { main.findViewById<TextView?>(R.id.txtSongTitle)?.text?.toString() }
        val versions = { main.findViewById<RecyclerView?>(R.id.recyclerView) }
        // Waits for the title and for the adapter to hold all three items, since both must be in
        // place before the checks.
        idleUntil { title() == "Paper Moon Parade" && versions()?.adapter?.itemCount == 3 }
        assertEquals("Paper Moon Parade", title())
        assertEquals(3, versions()!!.adapter!!.itemCount) // the header and the song's two versions

        main.findViewById<View>(R.id.btVersions).performClick() // the versions tab
        // Position 2 is the song's second version. Its view holder exists only once the versions
        // tab has laid out that row.
        idleUntil { versions()?.findViewHolderForAdapterPosition(2) != null }

        versions()!!.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Choosing the version makes variant 5002 the default in store.tags. The test waits for
        // this before moving on.
        idleUntil { store.tags.value.any { it?.variant == 5002 && it.isDefault } }
        assertTrue(store.tags.value.toString(), store.tags.value.any { it?.variant == 5002 && it.isDefault })

        val screen = main.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment!!
        // The selection view model scoped to the song screen must also report 5002 before the
        // vocals switch and the start button act on it.
        idleUntil { ViewModelProvider(screen)[VariantSelectionViewModel::class.java].selectedVariantLiveData.value == 5002 }
        main.findViewById<View>(R.id.btSettings).performClick() // the settings tab: the vocals switch flipped
        // The switch's state is read after one click rather than assumed, so the track check below
        // holds whichever way the switch started.
        val vocals = main.findViewById<CompoundButton>(R.id.switchVocals).apply { performClick() }.isChecked
        main.findViewById<View>(R.id.btStartSingingOrRequest).performClick()
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        val game = shadowOf(main).nextStartedActivity
        assertEquals(GameActivity::class.java.name, game.component!!.className)
        assertEquals(1001, game.getIntExtra("songId", 0))
        // The expected track follows the switch: VOCAL when checked, INSTRUMENTAL otherwise.
        val track = if (vocals) VariantPreferences.TrackVersion.VOCAL else VariantPreferences.TrackVersion.INSTRUMENTAL
        assertTrue(store.tags.value.toString(), store.tags.value.any { it?.variant == 5002 && it.track == track })
    }
}
