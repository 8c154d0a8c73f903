/*
 * Runs the repositories against a local BackendServer through a real DataRepository, built from
 * ApiClient and SongStore, under Robolectric. The ApiClient keeps its session in the saved list,
 * so tests can read every session it wrote, whether at sign-in, refresh or logout. Each test signs
 * in where it needs a user, calls a repository and then checks up to three things: the returned
 * state, the Room rows the app would observe and the back-end's own data fetched through the
 * network client. JUnit builds a new instance for each test, so each gets its own backend and
 * database, both closed in stop.
 */
package app.sync

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import api.playlistService
import api.songService
import app.core2.ApiClient
import app.core2.ApiCredentials
import app.core2.AuthState
import app.core2.DataRepository
import app.core2.RequestError
import app.core2.Session
import app.core2.SongSort
import app.flow.awaitTerminal
import app.flow.hasFinished
import app.model.PlaylistEntity
import app.model.UserProfile
import backend.BackendServer
import com.jallevio.sdk.store.SongStore
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The repositories as the app joins them (DataRepository over ApiClient and SongStore), against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoryBackendTest {
    private val backend = BackendServer.start(0)
    /**
     * Every value the client's save callback receives is appended, null included, so the list is a
     * history of sessions and not just the latest.
     */
    private val saved = mutableListOf<Session?>()
    /**
     * The client reads its session back through this getter, so the last saved entry, null after
     * logout, is what the client gets when it asks.
     */
    private val session get() = saved.lastOrNull()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Empty credentials and the backend's URL; the two lambdas make saved the client's session
     * store, and SongStore supplies the Room database the tests read below.
     */
    private val repository = DataRepository(
        ApiClient(context.cacheDir, ApiCredentials("", ""), null, backend.baseUrl().toHttpUrl(),
            { s: Session? -> saved.add(s) }, { session }, false, context, "test", hashMapOf()),
        SongStore(context, true),
    )
    private val auth = AuthRepository(repository)

    @After
    fun stop() {
        repository.localStore.database.close()
        backend.stop()
    }

    /**
     * Returns the sign-in flow's terminal state, so callers can cast it to Success or Error.
     */
    private fun signIn(user: String, password: String) = runBlocking { auth.signIn(user, password).hasFinished() }

    @Test
    fun signUpThenLogIn() {
        val signedUp = runBlocking { auth.signUp("tune-tune-99", "new@example.test", "newcomer").hasFinished() }
        // The following log-in uses this sign-up's e-mail and password; the Success state carries
        // the new profile.
        assertEquals("new@example.test", (signedUp as ResourceState.Success<UserProfile>).resource.email)
        val loggedIn = signIn("new@example.test", "tune-tune-99") as ResourceState.Success<UserProfile>
        // Signing in sets authState to Authenticated with that very profile, and the id matching
        // the sign-up's shows one account.
        assertEquals(AuthState.Authenticated(loggedIn.resource), repository.authState.value)
        assertEquals(loggedIn.resource.id, signedUp.resource.id)
    }

    @Test
    fun wrongPasswordIsAnErrorState() {
        val state = signIn("demo", "not-the-password") as ResourceState.Error
        // A refused password comes back as an HTTP request error in the Error state, and the
        // client never saved a session, so session stays null.
        assertTrue(state.error is RequestError.Http)
        assertEquals(null, session)
    }

    @Test
    fun expiredAccessTokenIsRefreshedOnceAndTheCallRetried() {
        signIn("demo", "sing-along-123")
        // One signed-in user means exactly one access token expires on the back-end.
        assertEquals(1, backend.expireAccessTokens())
        // Logging out first deletes the user's song requests with the expired token.
        val out = runBlocking { auth.logout().first { it !is FetchResult.Loading } }
        assertTrue(out is FetchResult.Success)
        assertEquals(2, saved.filterNotNull().size) // signed in, then refreshed once
        // The refresh gave a new access token, and logout ended with a null session saved last.
        assertNotEquals(saved[0]!!.accessToken, saved[1]!!.accessToken)
        assertEquals(null, session)
    }

    @Test
    fun songListPagesAndSorts() {
        val songs = SongListRepository(repository)
        val dao = repository.localStore.database.songDao
        // Each sort is paged with page size 3 under its own list id, a for ascending and d for
        // descending, so the two first pages are stored apart; refreshAll(true) fetches before the
        // rows are read back with the sort type's name as key.
        fun firstPage(sort: SongSort, listId: String) = runBlocking {
            songs.loadSongList(sort, 3, listId = listId).refreshAll(true)
            dao.observeByKey(sort.toSortType().name, 3, DataRepository.now(), listId).first().map { it.build() }
        }
        val asc = firstPage(SongSort.SongNameAsc("US", genresId = emptyList(), languages = emptyList()), "a")
        val desc = firstPage(SongSort.SongNameDesc("US", genresId = emptyList(), languages = emptyList()), "d").map { it.name }
        assertEquals(3, asc.size)
        assertEquals(asc.map { it.name }.sorted(), asc.map { it.name })
        assertEquals(desc.sortedDescending(), desc)
        // The ascending page's last name sorts below the descending page's last name, so the two
        // sorts returned opposite ends of the list.
        assertTrue(asc.last().name < desc.last())
        // The page is kept with the news that more pages follow, where the pager goes on from.
        assertTrue(runBlocking { withContext(Dispatchers.IO) { dao.findResponseIndex("SONG_NAME_ASC", 3, asc.last().id, "a") } }!!.hasNextPage)
    }

    @Test
    fun languagesArePagedInFromTheBackEnd() {
        // Two a page, so the third language comes from a second page.
        val languages = LanguageRepository(repository).fetchLanguages(2, true, "all").resource
        // take(3) stops collecting after three rows, so the flow need not end; the 10 s timeout
        // fails the test instead of hanging if fewer than three come.
        assertEquals(listOf("en", "fi", "es"), runBlocking { withTimeout(10_000) { languages.take(3).toList() } }.map { it.code })
    }

    @Test
    fun eachForcedRefreshFetchesTheListAgain() {
        val languages = LanguageRepository(repository).fetchLanguages(2, true, "all")
        // Unlimited capacity lets the watcher send without waiting for a receiver.
        val fetched = Channel<Any?>(Channel.UNLIMITED)
        runBlocking {
            // Started undispatched, the watcher subscribes to networkState before the next line
            // runs, so the first Success cannot pass unseen.
            val watch = launch(start = CoroutineStart.UNDISPATCHED) { languages.networkState.collect { if (it is FetchResult.Success<*>) fetched.send(it) } }
            // The rows are collected alongside the watcher, as a screen would collect them.
            val rows = launch { languages.resource.collect {} }
            withTimeout(10_000) { fetched.receive() }
            languages.refresh(true) // as forced as the first, and fetched again all the same
            // A second Success must arrive; if the forced refresh were skipped, this receive would
            // time out after 10 s.
            withTimeout(10_000) { fetched.receive() }
            // Neither collector ends on its own, so both are cancelled for runBlocking to return.
            watch.cancel()
            rows.cancel()
        }
    }

    @Test
    fun aSungSongIsLoggedToTheHistory() {
        signIn("demo", "sing-along-123")
        val logged = runBlocking {
            // Version 5001 is logged; the wait skips Loading and takes the first terminal state.
            SessionRepository(repository).startKaraokeSession(5001, "s1", 180, 30, 40, "Android", null).first { it !is FetchResult.Loading<*> }
        }
        assertTrue(logged is FetchResult.Success<*>)
        val history = runBlocking { repository.remoteStore.networkClient.songService().getSongHistory(mutableMapOf()) }
        // The back-end's history names song 1001 for the logged version 5001.
        assertEquals(1001, history.results.first().song.id)
        // A log the back-end refuses (no such version) ends as a failure, not as a success.
        val refused = runBlocking {
            SessionRepository(repository).startKaraokeSession(9999, "s2", 180, 30, 40, "Android", null).first { it !is FetchResult.Loading<*> }
        }
        assertTrue(refused is FetchResult.Failure<*>)
    }

    @Test
    fun favouriteArtistsArePagedInNewestFirst() {
        signIn("demo", "sing-along-123")
        val artists = ArtistRepository(repository)
        // Artists 101 and then 102 are favourited, each flow's last state must be Success, and
        // list f is the key both the writes and the read below use.
        for (id in listOf(101, 102)) assertTrue(runBlocking(Dispatchers.IO) { artists.refreshArtistList(id, true, "f").toList().last() } is FetchResult.Success)
        // renewed under the page size the favourites list is shown with
        val firstPage = runBlocking(Dispatchers.IO) { repository.localStore.database.artistDao.addFavoriteArtistFlow(25, "f").first() as List<*> }
        assertEquals(listOf(102, 101), firstPage.map { (it as app.model.ArtistWithRelations).artist.id })
    }

    @Test
    fun aFavouritedSongOrSinglistJoinsItsShownFavouritesList() {
        signIn("demo", "sing-along-123")
        // Song 1002 is favourited under list f.
        assertTrue(runBlocking(Dispatchers.IO) { SongListRepository(repository).syncSongs(1002, true, "f").toList().last() } is FetchResult.Success)
        val favourites = repository.localStore.database.songDao.observeByKey("SONG_FAVORITE", 25, DataRepository.now(), "f")
        // The wait ends once the favourite rows at page size 25 include 1002; withTimeout fails
        // the test after 10 s otherwise.
        runBlocking(Dispatchers.IO) { withTimeout(10_000) { favourites.first { rows -> rows.any { it.build().id == 1002 } } } }

        // setPlaylistFavorite refreshes the favourite singlists at page size 25 under the given
        // list id, which is why the rows read below at 25 and f come to show 7002.
        assertTrue(runBlocking(Dispatchers.IO) { repository.toQueueStore().setPlaylistFavorite(7002, true, "f").toList().last() } is FetchResult.Success)
        // PLAYLIST_FAVORITE is the name of the ItemKind the favourites reader stores under.
        val singlists = repository.localStore.database.playlistRoomDao.observePlaylist("PLAYLIST_FAVORITE", 25, DataRepository.now(), "f")
        runBlocking(Dispatchers.IO) { withTimeout(10_000) { singlists.first { rows -> rows.any { it.build().id == 7002 } } } }
    }

    private fun newSinglist(variants: List<Int>): Int = runBlocking {
        val playlists = repository.toQueueStore()
        // observePlaylist creates the singlist named Road trip, and its Success carries the stored
        // entity with the back-end's id.
        val id = (playlists.observePlaylist("Road trip").hasFinished() as ResourceState.Success<PlaylistEntity>).resource.id
        // The variants are added in one call, in the order given.
        assertTrue(playlists.savePlaylistsByIds(variants, id).hasFinished() is ResourceState.Success)
        id
    }

    private fun entryVariants(id: Int) = runBlocking {
        // Read straight from the back-end, so the order is the server's and not the Room copy's.
        repository.remoteStore.networkClient.songService().getPlaylistEntries(id, mutableMapOf()).results.map { it.variant.id }
    }

    @Test
    fun aSinglistIsCreatedFilledReorderedAndDeleted() {
        signIn("demo", "sing-along-123")
        val id = newSinglist(listOf(5001, 5003, 5013))
        val playlists = repository.toQueueStore()
        // The third entry on the back-end, at index 2, is the one moved.
        val last = runBlocking { repository.remoteStore.networkClient.songService().getPlaylistEntries(id, mutableMapOf()) }.results[2]
        assertTrue(runBlocking { playlists.reorder(last.id, id, 2, 0).hasFinished() } is ResourceState.Success)
        assertEquals(listOf(5013, 5001, 5003), entryVariants(id))
        assertTrue(runBlocking { playlists.deletePlaylist(id).hasFinished() } is ResourceState.Success)
        // The owned singlists are read straight from the back-end with no query values.
        val owned = runBlocking { repository.remoteStore.networkClient.playlistService().createPlaylistEntries(emptyMap()) }
        assertTrue(owned.results.none { it.id == id })
    }

    @Test
    fun aSinglistIsQueuedWithOnlyTheSongsOfTheUsersCountry() {
        signIn("demo", "sing-along-123")
        // The wait lets the current user load, and with it the country, before the singlist is
        // queued.
        runBlocking { withTimeout(10_000) { repository.currentUser.first { it != null } } }
        val id = newSinglist(listOf(5013, 5001, 5003)) // 5013's song is sold in GB and FI only; demo is in the US
        // awaitTerminal waits past Loading for the queue call's end.
        assertTrue(runBlocking { repository.toStore().queuePlaylist(id).awaitTerminal() } is FetchResult.Success)
        val queue = runBlocking(Dispatchers.IO) { repository.localStore.database.queueEntryDao.observeRange(10).first() }
        // Of the three variants, only the songs 1001 and 1002 reach the stored queue, in the
        // singlist's order.
        assertEquals(listOf(1001, 1002), queue.map { it.songId })
    }

    @Test
    fun theLyricsOfAVersionAreLoadedForThatVersionAndSong() {
        signIn("demo", "sing-along-123")
        // The first emission of the lyrics resource is taken, bounded by 10 s.
        val lyrics = runBlocking { withTimeout(10_000) { SongListRepository(repository).createBrivaVioStore().loadLyrics(5002, 1001).resource.first() } }
        // Both ids in the loaded lyrics must match the version 5002 and the song 1001 asked for.
        assertEquals(5002 to 1001, lyrics.variantId to lyrics.songId)
    }
}
