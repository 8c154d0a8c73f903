/*
 * Builds the same kind of repository as RepositoryBackendTest and checks venue listing by position
 * and by text, private venues found by code, song requests and the server's limit on pending ones,
 * combined song and artist search read through a paging presenter, and turning a content link into
 * a song.
 */
package app.sync

import android.app.Application
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.test.core.app.ApplicationProvider
import api.SearchResult
import app.core2.ApiClient
import app.core2.ApiCredentials
import app.core2.DataRepository
import app.core2.ListType
import app.core2.RequestError
import app.core2.SearchInput
import app.core2.Session
import app.flow.hasFinished
import app.model.QueueRequest
import app.model.Venue2
import app.model.VenueWithRelations
import backend.BackendServer
import com.jallevio.sdk.networking.Extensions.SearchEntityType
import com.jallevio.sdk.store.SongStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URL
import kotlin.coroutines.EmptyCoroutineContext

/** Venues, song requests, search and content links against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VenueBackendTest {
    private val backend = BackendServer.start(0)
    /**
     * Holds the session the client saved last; null means signed out.
     */
    private var session: Session? = null
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val repository = DataRepository(
        ApiClient(context.cacheDir, ApiCredentials("", ""), null, backend.baseUrl().toHttpUrl(),
            { s: Session? -> session = s }, { session }, false, context, "test", hashMapOf()),
        SongStore(context, true),
    )
    /**
     * The venue store from app.sync, shared by every venue test.
     */
    private val venues = repository.toVenueStore()

    @After
    fun stop() {
        repository.localStore.database.close()
        backend.stop()
    }

    private fun signIn() = runBlocking { AuthRepository(repository).signIn("demo", "sing-along-123").hasFinished() }

    /**
     * Loads the first page of up to ten venues for these inputs into the database, then reads the
     * stored ids back under the list type that matches the input: VENUE_SEARCH for text,
     * VENUE_DEFAULT for everything else.
     */
    private fun storedVenues(lat: Double?, lng: Double?, distance: Int?, type: SearchInput, listId: String) = runBlocking(Dispatchers.IO) {
        venues.pagedVenues(lat, lng, distance, type, 10, false, false, listId).refreshAll(true)
        val listType = if (type is SearchInput.SearchText) ListType.VENUE_SEARCH else ListType.VENUE_DEFAULT
        (repository.localStore.database.venueDao.observeSongList(listType, 10, listId).first() as List<*>)
            .map { (it as VenueWithRelations).venue.id }
    }

    @Test
    fun venuesNearALocationWithinTheRadius() {
        // Harbour Song Bar's spot; The Velvet Microphone is about 1.5 km away.
        assertEquals(listOf(8002), storedVenues(60.158, 24.956, 1000, SearchInput.Empty, "near"))
    }

    @Test
    fun venuesByText() {
        // No position or radius, only the text, which matches one venue.
        assertEquals(listOf(8002), storedVenues(null, null, null, SearchInput.SearchText("harbour"), "text"))
    }

    @Test
    fun privateVenueByItsCode() {
        signIn()
        // Once signed in, the code finds exactly one private venue, 8003.
        val found = runBlocking { venues.getVenueByCode("PARTY42").hasFinished() } as ResourceState.Success<List<Venue2>>
        assertEquals(listOf(8003), found.resource.map { it.id })
        val wrong = runBlocking { venues.getVenueByCode("NOPE").hasFinished() } as ResourceState.Error
        // An unknown code is an HTTP error state rather than an empty list.
        assertTrue(wrong.error is RequestError.Http)
    }

    @Test
    fun songRequestsAreAcceptedOrDeniedByTheOperator() {
        signIn()
        val queues = venues.createVenueQueueRepository()
        // Each call sends a new request with its own id, which is how first and second are told
        // apart below.
        fun send() = (runBlocking { queues.observeVenueQueue(8001, 5001, 9001, "Me", 0).hasFinished() } as ResourceState.Success).resource
        val first = send()
        val second = send()
        assertEquals(QueueRequest.RequestState.PENDING, first.state)
        // The operator's decisions are made on the server, so the requests' states have to be
        // loaded again afterwards.
        assertTrue(backend.acceptRequest(first.id))
        assertTrue(backend.denyRequest(second.id))
        val stored = runBlocking(Dispatchers.IO) {
            // The queue's venue is stored first, as checking in to it does.
            withTimeout(10_000) { venues.getVenue(8001, true).resource.first() }
            // Picks out both requests by id from what the venue queue loads.
            withTimeout(10_000) { queues.queryVenues(8001, 9001, null, 10, true, "q").resource.let { f -> listOf(f.first { it.id == first.id }, f.first { it.id == second.id }) } }
        }
        // The stored states follow the server's decisions: the first accepted, the second denied.
        assertEquals(listOf(QueueRequest.RequestState.ACCEPTED, QueueRequest.RequestState.DENIED), stored.map { it.state })
    }

    @Test
    fun tooManyPendingRequestsIsMaxPending() {
        signIn()
        val queues = venues.createVenueQueueRepository()
        // Four requests in a row: three can be pending at once, so the fourth fails.
        val states = (1..4).map { runBlocking { queues.observeVenueQueue(8001, 5001, 9001, "Me", 0).hasFinished() } }
        assertEquals(3, states.count { it is ResourceState.Success })
        // That failure arrives as MaxPending, not as an HTTP error.
        assertTrue((states.last() as ResourceState.Error).error is RequestError.MaxPending)
    }

    @Test
    fun searchReturnsSongsAndArtists() {
        val search = repository.createRepository().search(SearchQueryParameters("paper", listOf(SearchEntityType.SONGS, SearchEntityType.ARTISTS), null), 10)
        // The presenter ignores page events and is used only for its snapshot of loaded items.
        val presenter = object : PagingDataPresenter<SearchEntryResource>(EmptyCoroutineContext) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<SearchEntryResource>) {}
        }
        val page = runBlocking {
            // collectFrom keeps running while the paging stream is live, so it is launched on its
            // own and cancelled once items arrive; otherwise runBlocking would wait on it.
            val job = launch(Dispatchers.IO) { presenter.collectFrom(search.resource.first()) }
            // Polls every 20 ms and fails after ten seconds if no item ever loads.
            withTimeout(10_000) { while (presenter.snapshot().items.isEmpty()) delay(20) }
            job.cancel()
            // One search entry carries both the songs and the artists found.
            presenter.snapshot().items.first()
        }
        assertTrue(page.songs.any { it.name == "Paper Moon Parade" })
        assertEquals(listOf("The Paper Lanterns"), page.artists.map { it.name })
        // The search's network state also ends in Success.
        assertTrue(runBlocking { search.networkState.first() } is FetchResult.Success<*>)
    }

    @Test
    fun aContentLinkLoadsItsSong() {
        val link = URL("https://www.example.test/songs/1001-paper-moon-parade/")
        // The page loader turns a link to song 1001's page into a SongResult for that song.
        val state = runBlocking { repository.createPageLoader().load(link).hasFinished() } as ResourceState.Success<SearchResult>
        assertEquals(1001, (state.resource as SearchResult.SongResult).song.id)
    }
}
