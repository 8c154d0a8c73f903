/*
 * Exercises browsing and search in the signed-in app with Robolectric, against a local back-end
 * server started once per class. Every test begins with launch, which signs in, builds the splash
 * activity with an optional deep-link intent, and follows started activities until a predicate on
 * the current one holds. destination reads the nav controller's current destination, but only when
 * that activity is MainActivity. Tests then find views by their text with texts and tap, wait with
 * idleUntil, and assert on the destination, its arguments, the shown texts or the server's data
 * read through the API clients.
 */
package com.jallevio.client

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.widget.NestedScrollView
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import api.artistService
import app.flow.hasFinished
import app.sync.AuthRepository
import backend.BackendServer
import com.jallevio.client.ui.SplashActivity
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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/** Browse and search jobs: lists, search, deep links, against the back-end stand-in as the demo user. */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {
    companion object {
        private lateinit var backend: BackendServer

        /**
         * Binds the server to a free port and publishes its base URL through a system property
         * before any test launches the app.
         */
        @BeforeClass @JvmStatic fun startBackend() {
            backend = BackendServer.start(0)
            System.setProperty(AppInitializer.BACKEND_URL_SETTING, backend.baseUrl())
        }

        @AfterClass @JvmStatic fun stopBackend() = backend.stop()
    }

    @After fun finishWork() = finishAppWork()

    /** Signs in as the stand-in's [user] (demo unless named), starts [intent] and follows started activities until [done] holds. */
    private fun launch(intent: Intent, user: String = "demo", password: String = "sing-along-123", done: (Activity) -> Boolean): Activity {
        // Sign-in finishes before the splash activity is built, so the app starts as the given
        // user.
        runBlocking { AuthRepository(AppInitializer.instance.store).signIn(user, password).hasFinished() }
        var current: Activity = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 20_000
        // Stops as soon as done holds for the current activity. If it never holds, the last
        // activity is returned after 20 s and the caller's asserts fail.
        while (!done(current) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            val next = shadowOf(current).nextStartedActivity
            // With no new activity started, a short sleep lets background work progress before the
            // next looper idle.
            if (next == null) { Thread.sleep(50); continue }
            current = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
        }
        return current
    }

    /**
     * Returns null for any activity other than MainActivity, so a predicate comparing it with a
     * fragment id stays false until the main screen exists.
     */
    private fun destination(a: Activity) = (a as? MainActivity)?.let { Navigation.findNavController(it, R.id.navHostFragment).currentDestination?.id }

    /**
     * Collects the text of shown TextViews depth-first in child order. Subtrees that are not shown
     * are skipped whole.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun artistLinkOpensTheArtistListShowingItsSongs() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://karaoke.example/artists/102-the-paper-lanterns"))
        // Waits for one of the artist's songs to render, not only for the list destination,
        // because the rows arrive after navigation.
        val shown = launch(link) { destination(it) == R.id.listFragment && "Static Hearts" in texts(it.window.decorView) }
        val shownTexts = texts(shown.window.decorView)
        assertEquals(R.id.listFragment, destination(shown))
        assertTrue(shownTexts.toString(), "Paper Moon Parade" in shownTexts && "Static Hearts" in shownTexts)
        // A song by another artist must be absent, which shows the list is limited to this artist.
        assertFalse(shownTexts.toString(), "Run to the Ridge" in shownTexts)
    }

    /** Taps (or with [long] long-presses) the first clickable view among the shown view with [text] under [root] and its ancestors. */
    private fun tap(root: View, text: String, long: Boolean = false) {
        // Returns the first shown TextView whose text equals text exactly, searching depth-first.
        fun find(v: View): View? = when {
            !v.isShown -> null
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var v = find(root)
        // Climbs from the matched TextView to the nearest view that accepts the wanted kind of
        // click, since the TextView itself may not. If nothing matches or no ancestor accepts, v
        // is null and the !! below throws.
        while (v != null && !(if (long) v.isLongClickable else v.isClickable)) v = v.parent as? View
        if (long) v!!.performLongClick() else v!!.performClick()
    }

    /**
     * Each round idles 100 ms of looper time and sleeps 50 ms, until done holds or 20 s pass. It
     * returns silently on a timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }

    @Test
    fun songMenuOnDiscoveryGoesToTheSongsArtist() {
        val main = launch(Intent()) { destination(it) == R.id.discoveryFragment && "Static Hearts" in texts(it.window.decorView) }
        // The long press on the song's row opens its options dialog, which the next line waits
        // for.
        tap(main.window.decorView, "Static Hearts", long = true)
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The option is looked up by its string resource inside the dialog's own window, not the
        // activity's.
        tap(ShadowDialog.getLatestDialog().window!!.decorView, main.getString(R.string.action_song_options_artist))
        idleUntil { destination(main) == R.id.listFragment }
        assertEquals(R.id.listFragment, destination(main))
        // The list screen learns what to show from its listType argument, here ARTIST.
        assertEquals("ARTIST", Navigation.findNavController(main, R.id.navHostFragment).currentBackStackEntry!!.arguments!!.getString("listType"))
    }

    @Test
    fun featuredSinglistsListOpensTheTappedSinglist() {
        val main = launch(Intent()) { destination(it) == R.id.discoveryFragment }
        // The featured-singlists heading is found by its localized text and tapped.
        tap(main.window.decorView, main.getString(R.string.generic_disovery_featured_singlist))
        idleUntil { destination(main) == R.id.listFragment && "Friday Night Hits" in texts(main.window.decorView) }
        tap(main.window.decorView, "Friday Night Hits")
        idleUntil { destination(main) == R.id.playlistFragment }
        assertEquals(R.id.playlistFragment, destination(main))
        // The playlist screen receives the tapped singlist's id in its playlistId argument.
        assertEquals(7001, Navigation.findNavController(main, R.id.navHostFragment).currentBackStackEntry!!.arguments!!.getInt("playlistId"))
    }

    @Test @Config(qualifiers = "w360dp-h640dp")
    fun discoveryOnAPhoneScrollsDownToItsLastSection() {
        // The phone-sized qualifier makes the discovery content taller than the screen, so
        // reaching the last section takes a scroll.
        val main = launch(Intent()) { destination(it) == R.id.discoveryFragment }
        val row = main.findViewById<RecyclerView>(R.id.rvTrendingSongs)
        idleUntil { (row.adapter?.itemCount ?: 0) > 0 }
        finishAppWork() // every row has loaded, so the content's height is its last
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS) // laid out
        val scroll = main.findViewById<NestedScrollView>(R.id.nested_scroll_container)
        // Scrolling by the child's full height overshoots, and NestedScrollView clamps the offset
        // to its maximum, which leaves the view at the bottom.
        scroll.scrollTo(0, scroll.getChildAt(0).height) // to its end
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        val title = main.window.decorView.findViewById<ViewGroup>(R.id.containerTrendingTitle)
        // getGlobalVisibleRect returns true only if part of the view is on screen, so both the
        // trending title and its first row must be visible at the end.
        assertTrue(title.getGlobalVisibleRect(Rect()) && row.getChildAt(0).getGlobalVisibleRect(Rect()))
    }

    @Test
    fun anArtistsListMenuFavouritesTheArtist() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://karaoke.example/artists/102-the-paper-lanterns"))
        // Waits until the options control's label is shown, so the tap below can find it.
        val shown = launch(link) { destination(it) == R.id.listFragment && it.getString(R.string.action_generic_options) in texts(it.window.decorView) }
        assertTrue("The Paper Lanterns" in texts(shown.window.decorView))
        tap(shown.window.decorView, shown.getString(R.string.action_generic_options))
        tap(ShadowDialog.getLatestDialog().window!!.decorView, shown.getString(R.string.action_song_add_to_favorite))
        // Asks the server for the favourite artists on every call, so the wait ends only once
        // artist 102 is stored there.
        val favourite = { runBlocking { AppInitializer.instance.store.remoteStore.networkClient.artistService().listFavoriteArtists(emptyMap()) }.results.any { it.id == 102 } }
        idleUntil(favourite)
        assertTrue(favourite())
    }

    @Test @Config(qualifiers = "w400dp-h1600dp")
    fun aSearchsSongListShowsItsSongsWithNoEmptyViewForAUserWithoutSinglists() {
        // Signs in with a different account from the default one.
        val main = launch(Intent(), "pat", "sing-along-456") { destination(it) == R.id.discoveryFragment }
        // Navigates straight to the list with query arguments and skips the search UI. artistId -1
        // is passed alongside the search term.
        Navigation.findNavController(main, R.id.navHostFragment).navigate(R.id.listFragment, bundleOf("listType" to "QUERY_SONGS", "title" to "\"Paper\"", "artistId" to -1, "searchTerm" to "Paper"))
        // the list screen's own texts (the discovery screen beneath shows the song too)
        val listed = { (main.findViewById<View>(R.id.incEmptyView)?.parent as View?)?.let { texts(it) }.orEmpty() }
        idleUntil { "Paper Moon Parade" in listed() }
        assertTrue("Paper Moon Parade" in listed())
        // The empty view must stay hidden while the search results are listed.
        assertFalse(main.findViewById<View>(R.id.incEmptyView).isShown)
    }

    @Test
    fun deepLinkToASongOpensTheSongScreen() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://karaoke.example/songs/1001-paper-moon-parade"))
        val shown = launch(link) { destination(it) == R.id.songFragment }
        assertEquals(R.id.songFragment, destination(shown))
    }

    @Test @Config(qualifiers = "w400dp-h1600dp") // tall enough to lay out every result row
    fun typingInTheSearchTabShowsTheMatchingSongAndArtist() {
        val main = launch(Intent()) { destination(it) == R.id.discoveryFragment }
        // Clicking the view that carries the search destination's id switches to the search tab.
        main.findViewById<View>(R.id.searchFragment).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val search = main.findViewById<SearchView>(R.id.searchView)
        search.findViewById<View>(R.id.search_src_text).requestFocus()
        // With submit false, only the query text changes, so results appear only if the view
        // reacts to text changes.
        search.setQuery("Paper", false)
        val deadline = System.currentTimeMillis() + 20_000
        // Waits until both the song and the artist's name are shown.
        while (!texts(main.window.decorView).containsAll(listOf("Paper Moon Parade", "The Paper Lanterns")) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        val shown = texts(main.window.decorView)
        assertEquals(R.id.searchFragment, destination(main))
        // the artist stands in its own section under the songs, not only as the song row's artist
        assertTrue(shown.toString(), "Paper Moon Parade" in shown && main.getString(R.string.title_fragment_artists) in shown)
        // Exactly two occurrences are expected: one as the song row's artist and one in the
        // artists section.
        assertEquals(shown.toString(), 2, shown.count { it == "The Paper Lanterns" })
        assertFalse(shown.toString(), "Run to the Ridge" in shown)
    }
}
