/*
 * Drives the venue view models and screens against one BackendServer per class, signed in as demo
 * before each test. await pumps the main looper until a lambda yields non-null, or gives up after
 * 15 s. Some tests use view models directly; others boot the app with launchMain and act on the
 * fragment that shown finds in the nav host. Venue ids 8001 and 8002, queue 9001 and the users
 * demo and pat are the server's seed data. After each test the fake location is cleared and the
 * session is checked out before finishAppWork.
 */
package com.jallevio.client

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.location.Location
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import api.venueService
import app.flow.hasFinished
import app.model.Venue2
import app.sync.AuthRepository
import app.sync.ResourceState
import app.sync.createVenueQueueRepository
import app.sync.toVenueStore
import backend.BackendServer
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.GoogleMap
import com.jallevio.client.ui.SplashActivity
import com.jallevio.client.ui.viewfragments.MapFragment
import com.jallevio.client.ui.viewfragments.SongFragment
import com.jallevio.client.ui.viewfragments.VenueFragment
import com.jallevio.client.ui.viewfragments.VenueInfoFragment
import com.jallevio.client.ui.viewfragments.VenueMapViewModel
import com.jallevio.client.ui.viewfragments.VenueQueueFragment
import com.jallevio.client.ui.viewfragments.VenueQueueViewModel
import com.jallevio.client.ui.viewfragments.VenueSongRequestFragment
import com.jallevio.client.ui.viewfragments.VenueViewModel
import com.jallevio.client.ui.viewfragments.VenuesFragment
import com.jallevio.client.ui.views.dialogs.VenueInstructionsDialog
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowDialog

/** The venue screens' jobs against the back-end stand-in, signed in as its demo user. */
@RunWith(RobolectricTestRunner::class)
class VenueJobsTest {
    companion object {
        private lateinit var backend: BackendServer

        @BeforeClass @JvmStatic fun startBackend() {
            backend = BackendServer.start(0)
            System.setProperty(AppInitializer.BACKEND_URL_SETTING, backend.baseUrl())
        }

        @AfterClass @JvmStatic fun stopBackend() = backend.stop()
    }

    /**
     * Read on each use, since Robolectric builds a fresh Application for every test.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before fun signIn() {
        runBlocking { AuthRepository(AppInitializer.instance.store).signIn("demo", "sing-along-123").hasFinished() }
    }

    /** Runs the main looper until [value] gives non-null, observing [live] meanwhile. */
    private fun <T, R> await(live: LiveData<T>?, value: () -> R?): R? {
        // LiveData runs its onActive work only while it has an active observer, so this keeps the
        // source live. The empty observer is never removed.
        live?.observeForever { }
        // When the deadline passes, the last value, possibly null, is returned, so a caller's !!
        // or assertion fails instead of hanging.
        val deadline = System.currentTimeMillis() + 15_000
        while (value() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            // The sleep gives background threads, such as network calls, time to post their
            // results.
            Thread.sleep(20)
        }
        // value() runs once more here, so a lambda with side effects must tolerate an extra call.
        return value()
    }

    @Test
    fun privateCodeOpensItsVenue() {
        val viewModel = VenueViewModel(app)
        viewModel.codeSink.submitCode("PARTY42")
        val found = await(viewModel.venueSink.venue) { viewModel.venueSink.venue.value }
        // The venue value pairs the venue that was found with the code that opened it.
        assertEquals("Office Party" to "PARTY42", found?.let { it.first.name to it.second })
    }

    @Test
    fun unknownPrivateCodeShowsAnError() {
        val viewModel = VenueViewModel(app)
        viewModel.codeSink.submitCode("NOPE")
        assertNotNull(await(viewModel.venueSink.errors) { viewModel.venueSink.errors.value })
    }

    @Test
    fun choosingAQueueChecksInToTheVenue() {
        val viewModel = VenueQueueViewModel(app, 8001, null)
        // The cast throws ClassCastException if the value is non-null but not a Venue2.
        val venue = await(viewModel.queueItems) { viewModel.queueItems.value as Venue2? }!!
        viewModel.queueSink.addVenueToQueue(venue.queues.first { it.id == 9001 })
        // With no LiveData, await only polls. Its result is unused, and the assertion reads the
        // session again.
        val session = await<Any, Any>(null) { AppInitializer.instance.venueConnectionManager.venueSession.value }
        // The session pairs the venue with the queue, so the ids must be 8001 and 9001.
        assertEquals(8001 to 9001, AppInitializer.instance.venueConnectionManager.venueSession.value?.let { it.first.id to it.second.id })
    }

    @After fun noFixAndCheckOut() {
        FusedLocationProviderClient.setLocationForTest(null)
        // Checking out stops the session's polling, which would outlive this test's app.
        AppInitializer.instance.venueConnectionManager.onVenueCheckedIn(null, null, null)
        // Unit marks the wait as done, because await stops on any non-null value and the wanted
        // state is a null session.
        await<Any, Any>(null) { if (AppInitializer.instance.venueConnectionManager.venueSession.value == null) Unit else null }
        finishAppWork()
    }

    /** Starts the app from its splash screen, at the test location, and follows it to the main screen. */
    private fun launchMain(): MainActivity {
        // Granting both location permissions on the shadow application lets the app's permission
        // checks pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // Distance from this point decides the nearest-first order that the venues list test
        // checks.
        FusedLocationProviderClient.setLocationForTest(Location("test").apply { latitude = 60.158; longitude = 24.956 })
        var current: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        await<Any, Any>(null) {
            // The lambda reassigns the captured current, so each poll continues from the last
            // activity built.
            val next = shadowOf(current).nextStartedActivity
            if (next != null) current = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
            (current as? MainActivity)
        }
        // If the deadline passes before MainActivity appears, this cast throws.
        return current as MainActivity
    }

    /**
     * Destinations live in the nav host's child fragment manager, and the last fragment in its
     * list is taken as the one on screen.
     */
    private fun shown(main: MainActivity): Fragment? =
        main.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments.lastOrNull()

    /**
     * Unlike StartTest's version, this ignores visibility, so text in hidden views counts too.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun venuesTabListsTheVenuesNearestFirstAndOpensOne() {
        val main = launchMain()
        main.findViewById<View>(R.id.venuesFragment).performClick()
        // The list counts as loaded once The Velvet Microphone shows and Office Party, which is
        // reached only by its private code, does not.
        val list = await<Any, RecyclerView>(null) { shown(main)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { "Office Party" !in texts(it) && "The Velvet Microphone" in texts(it) } }!!
        // Filtering keeps both names in screen order, so the equality checks that Harbour Song Bar
        // is listed first.
        val names = texts(list).filter { it == "Harbour Song Bar" || it == "The Velvet Microphone" }
        assertEquals(listOf("Harbour Song Bar", "The Velvet Microphone"), names)
        (0 until list.childCount).map { list.getChildAt(it) }.first { "The Velvet Microphone" in texts(it) }.performClick()
        // getInt gives 0 when the key is absent, and 0 is non-null, so the wait ends as soon as a
        // VenueFragment with arguments is shown.
        assertEquals(8001, await<Any, Int>(null) { (shown(main) as? VenueFragment)?.arguments?.getInt("venueId") })
    }

    @Test
    fun aVenuesScreenChecksInToTheChosenQueue() {
        val main = launchMain()
        // Navigates straight to the venue with no private code, skipping the list.
        Navigation.findNavController(main, R.id.navHostFragment).navigate(R.id.venueFragment, bundleOf("venueId" to 8001, "privateVenueCode" to null))
        val venue = await<Any, View>(null) { (shown(main) as? VenueFragment)?.view?.takeIf { "The Velvet Microphone" in texts(it) } }!!
        venue.findViewById<View>(R.id.btCheckin).performClick()
        // Waits until at least one queue row is bound before it looks for Main stage.
        val queues = await<Any, RecyclerView>(null) { (shown(main) as? VenueQueueFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.childCount > 0 } }!!
        (0 until queues.childCount).map { queues.getChildAt(it) }.first { "Main stage" in texts(it) }.performClick()
        await<Any, Any>(null) { AppInitializer.instance.venueConnectionManager.venueSession.value }
        assertEquals(8001 to 9001, AppInitializer.instance.venueConnectionManager.venueSession.value?.let { it.first.id to it.second.id })
        // ShadowDialog keeps every dialog shown in the test, closed ones included, so this counts
        // each time the instructions appeared.
        val instructions = { ShadowDialog.getShownDialogs().count { it is VenueInstructionsDialog } }
        await<Any, Int>(null) { instructions().takeIf { it > 0 } }
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS); Thread.sleep(20) } // the session's refresh
        // Twenty rounds of 100 ms give 2 s of looper time, and within that the session's refresh
        // must not show the instructions a second time.
        assertEquals(1, instructions())
    }

    @Test
    fun aVenuesInfoShowsItsDetails() {
        val main = launchMain()
        Navigation.findNavController(main, R.id.navHostFragment).navigate(R.id.venueFragment, bundleOf("venueId" to 8002, "privateVenueCode" to null))
        await<Any, View>(null) { (shown(main) as? VenueFragment)?.view?.takeIf { "Harbour Song Bar" in texts(it) } }!!.findViewById<View>(R.id.btInfo).performClick()
        val info = await<Any, View>(null) { (shown(main) as? VenueInfoFragment)?.view?.takeIf { "Harbour Song Bar" in texts(it) } }!!
        // Harbour Song Bar is closed on Mondays and Tuesdays and open 16-23 the other days.
        assertEquals(listOf("Monday", "Closed", "Tuesday", "Closed", "Wednesday", "16:00 - 23:00"), texts(info.findViewById(R.id.openingHoursRoot)).take(6))
        // The same info screen reports whether karaoke is online.
        assertEquals("Karaoke online", info.findViewById<TextView>(R.id.txtKaraokeState).text.toString())
    }

    @Test
    fun aVenuesCheckInButtonComesBackWhenItsQueueReopens() {
        val main = launchMain()
        Navigation.findNavController(main, R.id.navHostFragment).navigate(R.id.venueFragment, bundleOf("venueId" to 8001, "privateVenueCode" to null))
        val venue = await<Any, View>(null) { (shown(main) as? VenueFragment)?.view?.takeIf { "Karaoke online" in texts(it) } }!!
        // The operator closes the venue's queues and then opens them again; each refresh of the venue lands in the app's store.
        val fetched = runBlocking { AppInitializer.instance.store.remoteStore.networkClient.venueService().getVenue(8001) }
        fun refresh(open: Boolean) = runBlocking {
            // Stores the venue with every queue's isAcceptingRequests set to open. The screen is
            // expected to react to this store write alone.
            AppInitializer.instance.store.localStore.replaceAlbums(listOf(Venue2.fromVenue(fetched.copy(queues = fetched.queues.map { it.copy(isAcceptingRequests = open) }))), false)
        }
        refresh(open = false)
        // The wait ends only once the text says offline, and only then is the button's visibility
        // read.
        assertEquals(View.GONE, await<Any, Int>(null) { venue.takeIf { "Karaoke offline" in texts(it) }?.findViewById<View>(R.id.btCheckin)?.visibility })
        refresh(open = true)
        val checkIn = await<Any, View>(null) { venue.takeIf { "Karaoke online" in texts(it) }?.findViewById(R.id.btCheckin) }!!
        // Reopening must restore both the label and the visibility.
        assertEquals("Check in" to View.VISIBLE, (checkIn as TextView).text.toString() to checkIn.visibility)
    }

    /** Sends a request to queue 9001 as the seed user pat, straight to the back-end as another phone would. */
    private fun requestAsPat(): String {
        // Each call opens a new connection and reads the body as JSON. A 4xx or 5xx status makes
        // getInputStream throw IOException.
        fun post(path: String, body: String, token: String?) = (URL(backend.baseUrl() + path).openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            setRequestProperty("Content-Type", "application/json")
            token?.let { setRequestProperty("Authorization", "Bearer $it") }
            outputStream.use { it.write(body.toByteArray()) }
            JSONObject(inputStream.bufferedReader().readText())
        }
        // The password grant returns the bearer token that the request call then sends.
        val token = post("oauth/token", """{"grant_type":"password","username":"pat","password":"sing-along-456"}""", null).getString("access_token")
        // The id of the created request is what BackendServer's acceptRequest takes.
        return post("venues/requests", """{"variant":5001,"queue":9001,"singer_name":"Pat"}""", token).getString("id")
    }

    @Test
    fun aSentRequestIsPendingThenAcceptedAndADeniedOneShowsItsRejection() {
        val main = launchMain()
        // Checks in through the view model instead of the screens, to reach the song screen with a
        // session already open.
        val checkIn = VenueQueueViewModel(app, 8001, null)
        checkIn.queueSink.addVenueToQueue(await(checkIn.queueItems) { checkIn.queueItems.value as Venue2? }!!.queues.first { it.id == 9001 })
        await<Any, Any>(null) { AppInitializer.instance.venueConnectionManager.venueSession.value }
        assertTrue(backend.acceptRequest(requestAsPat())) // a singer ahead in the queue

        // The song screen sends the chosen version under the singer's name.
        Navigation.findNavController(main, R.id.navHostFragment).navigate(R.id.songFragment, bundleOf("songId" to 1001, "variantSelectionActionType" to "DEFAULT"))
        // Three rows are expected for the song's versions; only when the adapter has all three
        // does the test go on.
        val versions = await<Any, RecyclerView>(null) { (shown(main) as? SongFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.adapter?.itemCount == 3 } }!!
        main.findViewById<View>(R.id.btVersions).performClick()
        // Scrolling makes the row at position 2 bound, so findViewHolderForAdapterPosition can
        // return it.
        versions.scrollToPosition(2)
        // Once a version is chosen (the second one, unless the screen has one already) the name field shows.
        val name = await<Any, TextView>(null) { main.findViewById<TextView>(R.id.etxtNameInput).takeIf { it.isShown } ?: versions.findViewHolderForAdapterPosition(2)?.itemView?.takeIf { it.isShown }?.let { it.performClick(); null } }!!
        name.text = "Demo"
        main.findViewById<View>(R.id.btStartSingingOrRequest).performClick()
        // The request counts as sent once the back-end lists a pending id, and that id is accepted
        // below.
        val sent = await<Any, String>(null) { backend.pendingRequestIds().firstOrNull() }!!
        await<Any, Any>(null) { shown(main).takeIf { it !is SongFragment } } // the song screen closes once the request is sent

        // The venue bar opens the requests (and syncs them): pending, then accepted once the operator accepts it.
        fun requests(): RecyclerView {
            main.venueBottomBar!!.performClick()
            return await<Any, RecyclerView>(null) { (shown(main) as? VenueSongRequestFragment)?.view?.findViewById(R.id.recyclerView) }!!
        }
        // idle() runs the close's posted work, so the next bar click opens a fresh requests
        // screen.
        fun close() = (shown(main) as VenueSongRequestFragment).requireView().findViewById<View>(R.id.btClose).performClick().also { shadowOf(Looper.getMainLooper()).idle() }
        // The section the request is listed in: the header above it.
        val section = { list: RecyclerView -> texts(list).filter { it == "Approved" || it == "Pending" || it == "Paper Moon Parade" }.let { it.getOrNull(it.indexOf("Paper Moon Parade") - 1) } }
        var list = requests()
        assertEquals("Pending", await<Any, String>(null) { section(list) })
        close()
        assertTrue(backend.acceptRequest(sent))
        list = requests()
        // takeIf keeps polling while the list still shows Pending before its sync.
        assertEquals("Approved", await<Any, String>(null) { section(list).takeIf { it == "Approved" } })
        close()
        // Pat is ahead, so the accepted request is next: the "get ready" notification comes.
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The first notification posted through the shadow NotificationManager must carry this
        // title.
        assertEquals("Get ready!", await<Any, Notification>(null) { notifications.allNotifications.firstOrNull() }?.extras?.getString(Notification.EXTRA_TITLE))

        // A denied request shows its rejection dialog when the requests are opened.
        val denied = runBlocking { AppInitializer.instance.store.toVenueStore().createVenueQueueRepository().sendRequest(8001, 5001, 9001, "Demo", 0).hasFinished() } as ResourceState.Success
        assertTrue(backend.denyRequest(denied.resource.id))
        main.venueBottomBar!!.performClick()
        // Only a dialog that is showing and holds the rejection title view counts, so other
        // dialogs are skipped.
        val rejection = await<Any, Dialog>(null) { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.txtRejectionTitle) != null } }!!
        assertEquals("Paper Moon Parade", rejection.findViewById<TextView>(R.id.txtSongTitle).text.toString())
    }

    @Test
    fun theMapShowsTheNearbyVenuesAndOneOpensItsVenue() {
        val main = launchMain()
        main.findViewById<View>(R.id.venuesFragment).performClick()
        await<Any, Any>(null) { (shown(main) as? VenuesFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { "The Velvet Microphone" in texts(it) } }
        main.findViewById<View>(R.id.btLocation).performClick()
        // A ViewModelProvider on the MapFragment returns that fragment's existing
        // VenueMapViewModel. The wait ends once its map holds two markers.
        val map = await<Any, GoogleMap>(null) { (shown(main) as? MapFragment)?.let { ViewModelProvider(it)[VenueMapViewModel::class.java].getGoogleMap()?.googleMap?.takeIf { it.markersForTest.size == 2 } } }!!
        assertEquals(setOf("Harbour Song Bar", "The Velvet Microphone"), map.markersForTest.map { it.title }.toSet())

        // A tap on a marker opens its info window, and a tap on that opens the venue.
        val velvet = map.markersForTest.first { it.title == "The Velvet Microphone" }
        map.clickMarkerForTest(velvet)
        // The info window must describe the marker that was clicked.
        assertEquals("The Velvet Microphone", map.infoWindowForTest?.findViewById<TextView>(R.id.txtVenueName)?.text?.toString())
        map.clickInfoWindowForTest(velvet)
        // Same wait as in the list test: any VenueFragment with arguments ends it, so the id check
        // does the real work.
        assertEquals(8001, await<Any, Int>(null) { (shown(main) as? VenueFragment)?.arguments?.getInt("venueId") })
    }
}
