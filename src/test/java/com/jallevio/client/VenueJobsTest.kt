package com.jallevio.client

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import app.flow.hasFinished
import app.model.Venue2
import app.sync.AuthRepository
import backend.BackendServer
import com.jallevio.client.ui.viewfragments.VenueQueueViewModel
import com.jallevio.client.ui.viewfragments.VenueViewModel
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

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

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before fun signIn() {
        runBlocking { AuthRepository(AppInitializer.instance.store).signIn("demo", "sing-along-123").hasFinished() }
    }

    /** Runs the main looper until [value] gives non-null, observing [live] meanwhile. */
    private fun <T, R> await(live: LiveData<T>?, value: () -> R?): R? {
        live?.observeForever { }
        val deadline = System.currentTimeMillis() + 15_000
        while (value() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        return value()
    }

    @Test
    fun privateCodeOpensItsVenue() {
        val viewModel = VenueViewModel(app)
        viewModel.codeSink.submitCode("PARTY42")
        val found = await(viewModel.venueSink.venue) { viewModel.venueSink.venue.value }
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
        val venue = await(viewModel.queueItems) { viewModel.queueItems.value as Venue2? }!!
        viewModel.queueSink.addVenueToQueue(venue.queues.first { it.id == 9001 })
        val session = await<Any, Any>(null) { AppInitializer.instance.venueConnectionManager.venueSession.value }
        assertEquals(8001 to 9001, AppInitializer.instance.venueConnectionManager.venueSession.value?.let { it.first.id to it.second.id })
    }
}
