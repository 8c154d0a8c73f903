/*
 * Runs the singlist jobs both directly through view models and PlaylistMenu and through
 * MainActivity screens reached by navigating to a destination id, against a BackendServer started
 * once per class. Before each test the demo user signs in. Each test makes its own singlist on the
 * server through PlaylistApi, then checks the result by querying that API again or by reading
 * LiveData and paging data. until fails the test when its condition never holds, so most tests end
 * in a wait that is also their check. texts and row find on-screen rows by their shown text.
 */
package com.jallevio.client

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.findNavController
import org.robolectric.Robolectric
import androidx.lifecycle.LiveData
import api.PlaylistApi
import app.common.NavigateBackEvent
import app.common.PlaylistMenu
import app.flow.hasFinished
import app.model.PlaylistEntity
import app.sync.AuthRepository
import app.sync.FetchResult
import backend.BackendServer
import com.jallevio.client.ui.viewfragments.CreatePlaylistViewModel
import com.jallevio.client.ui.viewfragments.PlaylistDetailViewModel
import com.jallevio.client.ui.viewfragments.PlaylistViewModel
import com.jallevio.client.ui.SplashActivity
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import decorations.SongDragCallback
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.recyclerview.widget.ListUpdateCallback
import app.ui.adapter.ListItem
import app.ui.adapter.PlaylistEntryWithFavorite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The singlist jobs through their view models, against the back-end stand-in signed in as demo. */
@RunWith(RobolectricTestRunner::class)
class SinglistJobsTest {
    /**
     * Holds the server in static state shared by all tests in the class; port 0 takes any free
     * port.
     */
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
     * A getter, so every access reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Built on each access from the store's authRetrofit.
     */
    private val api get() = AppInitializer.instance.store.remoteStore.networkClient.authRetrofit.create(PlaylistApi::class.java)

    @Before fun signIn() = runBlocking { AuthRepository(AppInitializer.instance.store).signIn("demo", "sing-along-123").hasFinished(); Unit }

    /** Runs the main looper until [done] holds (or 20 s pass). */
    private fun until(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        // Checking once more after the loop turns a timeout into a test failure.
        assertTrue(done())
    }

    /**
     * The empty observeForever observer makes the LiveData active so it starts producing, and the
     * first non-null value is returned. The observer is never removed.
     */
    private fun <T> LiveData<T>.awaitValue(): T { observeForever {}; until { value != null }; return value!! }

    /**
     * Gives the first of the user's singlists on the server with this exact title, or null when
     * none has it.
     */
    private fun mine(title: String) = runBlocking { api.listMyPlaylists(mapOf()).results.firstOrNull { it.title == title } }

    /**
     * Creates the singlist on the server and turns the reply into a PlaylistEntity, whose id the
     * view models and navigation arguments take.
     */
    private fun created(title: String): PlaylistEntity = runBlocking { PlaylistEntity.fromModel(api.createPlaylist(mapOf("title" to title))) }

    @Test fun createdSinglistIsOnTheBackend() {
        val vm = CreatePlaylistViewModel(app, null)
        vm.createDelegate.createPlaylist("Road Trip")
        // The navigation event arriving marks the create job as done, and only then is the server
        // asked for the new singlist.
        assertTrue(vm.songDelegate.navigation.awaitValue() is NavigateBackEvent)
        assertEquals("Road Trip", mine("Road Trip")?.title)
    }

    @Test fun renamesTheSinglist() {
        val playlist = created("Old name")
        val vm = PlaylistDetailViewModel(app, playlist.id)
        vm.renameDelegate.renamePlaylist("New name")
        // The rename is checked twice: once in the view model's LiveData and once by reading the
        // singlist back from the server.
        assertEquals("New name", vm.detailDelegate.playlistUpdatesLive.awaitValue().title)
        assertEquals("New name", runBlocking { api.getPlaylist(playlist.id).title })
    }

    @Test fun deletesTheSinglist() {
        val playlist = created("Short lived")
        // deletePlaylist gives a flow of pairs; first skips the Loading states and suspends until
        // the first other result.
        val state = runBlocking { PlaylistMenu.deletePlaylist(playlist).first { it.first !is FetchResult.Loading } }
        assertTrue(state.toString(), state.first is FetchResult.Success)
        // A null result means no singlist with the title is left on the server.
        assertEquals(null, mine("Short lived"))
    }

    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The main screen as the app starts it signed in, with its navigation controller. */
    private fun mainNav(): Pair<MainActivity, NavController> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // peekNextStartedActivity leaves the intent in place; nextStartedActivity below takes it.
        until { shadowOf(splash).peekNextStartedActivity() != null }
        // MainActivity is built with whatever intent the splash started, without checking which
        // class that intent names.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        return main to main.findNavController(R.id.navHostFragment)
    }

    @Test fun singlistShowsItsEntries() {
        val playlist = created("Singalong")
        runBlocking { api.addPlaylistEntry(mapOf("variants" to listOf(5001)), playlist.id) }
        val vm = PlaylistViewModel(app, playlist.id, true)
        // AsyncPagingDataDiffer collects the paged items without a RecyclerView. The update
        // callbacks do nothing because only snapshot() is read.
        val differ = AsyncPagingDataDiffer(object : DiffUtil.ItemCallback<ListItem>() {
            override fun areItemsTheSame(a: ListItem, b: ListItem) = a == b
            override fun areContentsTheSame(a: ListItem, b: ListItem) = a == b
        }, object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = Unit
            override fun onRemoved(position: Int, count: Int) = Unit
            override fun onMoved(fromPosition: Int, toPosition: Int) = Unit
            override fun onChanged(position: Int, count: Int, payload: Any?) = Unit
        }, Dispatchers.Main, Dispatchers.Main)
        // submitData suspends while it collects, so each PagingData that is emitted is handed over
        // in a new coroutine on MainScope.
        vm.playlistFlow.observeForever { MainScope().launch { differ.submitData(it) } }
        assertEquals("Singalong", vm.playlistState.awaitValue().title)
        // Passes once any loaded item is a PlaylistEntryWithFavorite whose entry variant is 5001,
        // the variant added above.
        until { differ.snapshot().items.any { (it.asItem() as? PlaylistEntryWithFavorite)?.item?.entryVariantId == 5001 } }
    }

    /** The stand-in's demo user owns "My warm-ups". */
    @Config(qualifiers = "h1500dp") @Test fun mySinglistsScreenListsTheOwnedSinglist() {
        val (main, nav) = mainNav()
        // Navigates by destination id straight away instead of tapping through the UI.
        nav.navigate(R.id.mySinglistsFragment)
        until { row(main.window.decorView, "My warm-ups") != null }
    }

    /**
     * The first RecyclerView found depth first gives its child item view whose shown texts contain
     * the text. Only attached children are searched, and when a RecyclerView has no match the
     * search goes on in sibling subtrees.
     */
    private fun row(v: View, text: String): View? =
        if (v is RecyclerView) v.children.firstOrNull { text in texts(it) } else (v as? ViewGroup)?.children?.firstNotNullOfOrNull { row(it, text) }

    @Config(qualifiers = "h1500dp") @Test fun addToSinglistScreenAddsTheSongToTheTappedSinglist() {
        val playlist = created("Duets")
        val (main, nav) = mainNav()
        // The destination takes the songs to add as an IntArray under songIds.
        nav.navigate(R.id.addToPlaylistFragment, bundleOf("songIds" to intArrayOf(5001)))
        until { row(main.window.decorView, "Duets") != null }
        row(main.window.decorView, "Duets")!!.performClick()
        // The singlist's items must be exactly [5001], so a duplicate add or a wrong variant keeps
        // the wait from passing.
        until { runBlocking { api.getPlaylistItems(playlist.id).results.map { it.variant.id } } == listOf(5001) }
    }

    @Config(qualifiers = "h1500dp") @Test fun singlistScreenListsItsSongsAndASwipeRemovesOneOnTheBackend() {
        val playlist = created("Ballads")
        runBlocking { api.addPlaylistEntry(mapOf("variants" to listOf(5001, 5003)), playlist.id) }
        val (main, nav) = mainNav()
        // isOwnedPlaylist true is passed with the id, so the screen opens the singlist as the
        // user's own.
        nav.navigate(R.id.playlistFragment, bundleOf("playlistId" to playlist.id, "isOwnedPlaylist" to true))
        until { row(main.window.decorView, "Paper Moon Parade") != null && row(main.window.decorView, "Harbour Lights") != null }
        // The first row swiped away, as the screen's drag-and-swipe callback reports it
        val songs = main.findViewById<RecyclerView>(R.id.recyclerView).adapter as ConcatAdapter
        (songs.adapters[0] as SongDragCallback.Listener).onItemSwiped(0, ItemTouchHelper.START)
        // Swiping away row 0 removes 5001, the first variant added, so the server is left with
        // only 5003.
        until { runBlocking { api.getPlaylistItems(playlist.id).results.map { it.variant.id } } == listOf(5003) }
    }
}
