/*
 * Checks the database layer reached through SongStore, under Robolectric. Songs and playlist
 * entries are built from JSON with the Moshi instance of a SocialAuthClient, inserted through the
 * store, and read back through the DAOs. Each database call blocks on Dispatchers.IO through
 * onDbThread, and the database is closed after each test. The cases cover a song's relations, an
 * empty markets list, page order across two inserts, and moving entries within a playlist.
 */
package com.jallevio.sdk.store

import android.app.Application
import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import app.core2.DataRepository
import app.core2.PlaylistEntryType
import app.core2.SongSortType
import app.model.PlaylistEntryItem
import app.model.Song2
import com.jallevio.sdk.networking.ClientCredentials
import com.jallevio.sdk.networking.SocialAuthClient
import com.jallevio.sdk.networking.models.PlaylistEntry
import com.jallevio.sdk.networking.models.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The DAOs through SongStore, on the database file the app opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SongStoreTest {
    /**
     * Each test instance opens a new store on the application context, and close shuts its
     * database after every test.
     */
    private val store = SongStore(ApplicationProvider.getApplicationContext())
    private val db = store.database
    /**
     * The client is built only for its Moshi instance, which parses the JSON below.
     */
    private val moshi = SocialAuthClient(ClientCredentials("", ""), context = null, userAgent = "test", analyticsHeader = HashMap()).moshi

    @After
    fun close() = db.close()

    /**
     * Artists are keyed by id, so every song built here shares artists 5 and 6.
     */
    private fun artist(id: Int) = """{"id": $id, "hash": "a$id", "created": "2023-05-01T00:00:00.000Z",
        "updated": "2023-05-01T00:00:00.000Z", "name": "Artist $id", "canonical_url": "http://127.0.0.1/a/$id",
        "resource_id": "artist:$id"}"""

    /**
     * The variant's id is ten times the given id; for example, song 1 gets variant 10, which the
     * relations test checks.
     */
    private fun variant(id: Int) = """{"id": ${id * 10}, "created": "2024-01-31T12:00:00.000Z",
        "updated": "2024-02-01T08:30:00.000Z", "hash": "v$id", "catalog": {"id": 3, "name": "Studio", "prefix": "ST"},
        "catalog_code": "ST-$id", "lyrics": "http://127.0.0.1/l/$id/", "lyrics_version": "2", "duration": 200,
        "preview": "http://127.0.0.1/p.wav", "has_cover": true, "is_duet": false, "is_explicit": false, "is_original": true,
        "is_plus": false, "rating": 4.5, "available_markets": ["FI"], "popularity": 0.8, "start": 0, "end": 200,
        "resource_id": "variant:$id"}"""

    private fun songJson(id: Int) = """{"id": $id, "hash": "s$id", "created": "2024-01-31T12:00:00.000Z",
        "updated": "2024-01-31T12:00:00.000Z", "name": "Song $id", "artists": [${artist(5)}, ${artist(6)}],
        "genres": [{"id": 2, "name": "Pop", "imagebank": {"id": 9, "title": "Bright", "description": "Colours"}}],
        "variants": [${variant(id)}], "image": {"small": {"url": "http://127.0.0.1/i/$id.png", "width": 64, "height": 64,
        "format": "png"}}, "language": "en", "year": 1999, "has_cover": true, "has_duet": false, "has_explicit": false,
        "has_plus": false, "duration": 200, "available_markets": ["FI"], "resource_id": "song:$id"}"""

    /**
     * Parses songJson into the networking Song with Moshi, then converts it to Song2 for
     * insertion.
     */
    private fun song(id: Int) = Song2.create(moshi.adapter(Song::class.java).fromJson(songJson(id))!!)

    /**
     * Entry n gets position n-1, so entry 1 sits at 0. Every entry is created with 44, and the
     * tests read and move items under 44.
     */
    private fun entry(id: Int, songId: Int) = PlaylistEntryItem.create(moshi.adapter(PlaylistEntry::class.java).fromJson(
        """{"id": $id, "created": "2024-03-01T00:00:00.000Z", "updated": "2024-03-01T00:00:00.000Z", "position": ${id - 1},
        "song": ${songJson(songId)}, "variant": ${variant(songId)},
        "user": {"id": 8, "hash": "u8", "created": "2024-01-01T00:00:00.000Z", "updated": "2024-01-01T00:00:00.000Z",
            "username": "demo", "name": "Demo", "resource_id": "user:8"}, "resource_id": "entry:$id"}""")!!, 44)

    /**
     * Runs block on Dispatchers.IO and blocks the test thread until it returns.
     */
    private fun <T> onDbThread(block: suspend () -> T) = runBlocking { withContext(Dispatchers.IO) { block() } }

    @Test
    fun aSongComesBackWithEachRelationInItsOwnField() {
        // Inserts page 1 with size 20 under SONG_TOP and key top; the read uses the same sort
        // name, size and key.
        onDbThread { store.insertSongs(listOf(song(1)), false, 1, 20, SongSortType.SONG_TOP, false, "top") }

        // single fails unless exactly one row comes back.
        val read = onDbThread { db.songDao.observeByKey("SONG_TOP", 20, DataRepository.now(), "top").first() }.single().build()

        assertEquals(listOf("Artist 5", "Artist 6"), read.artists.map { it.name })
        assertEquals(listOf("Pop"), read.genres.map { it.name })
        assertEquals(listOf(10), read.variants.map { it.variantId })
        assertEquals("Studio", read.variants.single().catalog.name)
        assertEquals(listOf("http://127.0.0.1/i/1.png"), read.image.map { it.url })
        // Also checks the schema version that the opened database reports.
        assertEquals(48, onDbThread { db.openHelper.readableDatabase.version })
    }

    @Test
    fun aSongSoldInNoMarketComesBackSoldInNone() {
        // String.replace changes every occurrence, so both the song and its variant get an empty
        // markets list, which the two asserts check.
        val unsold = songJson(2).replace("\"available_markets\": [\"FI\"]", "\"available_markets\": []")
        onDbThread { store.insertSongs(listOf(Song2.create(moshi.adapter(Song::class.java).fromJson(unsold)!!)), false, 1, 20, SongSortType.SONG_TOP, false, "top") }

        val read = onDbThread { db.songDao.observeByKey("SONG_TOP", 20, DataRepository.now(), "top").first() }.single().build()

        assertEquals(emptyList<String>(), read.availableMarkets)
        assertEquals(emptyList<String>(), read.variants.single().availableMarkets)
    }

    @Test
    fun pagesOfSongsComeBackInTheirOrder() {
        onDbThread {
            // Two pages of size 3 under the same key. The expected result keeps insertion order
            // within and across pages, 3,1,2 then 5,4, not id order.
            store.insertSongs(listOf(song(3), song(1), song(2)), false, 1, 3, SongSortType.SONG_HOT, true, "hot")
            store.insertSongs(listOf(song(5), song(4)), false, 2, 3, SongSortType.SONG_HOT, false, "hot")
        }

        val page = onDbThread {
            // A Refresh load with no key and load size 10 asks for more than one page of 3, so
            // both pages come back in one result.
            db.songDao.queryByKey("SONG_HOT", 3, DataRepository.now(), "hot").load(PagingSource.LoadParams.Refresh(null, 10, false))
        } as PagingSource.LoadResult.Page

        assertEquals(listOf(3, 1, 2, 5, 4), page.data.map { it.song.id })
    }

    @Test
    fun aPlaylistIsReorderedAndReadBack() {
        onDbThread { store.upsertPlaylists(listOf(entry(1, 1), entry(2, 2), entry(3, 3)), false, 1, 25, PlaylistEntryType.PLAYLIST_ENTRY_DEFAULT, false, "pl") }

        // Entries start at positions 0,1,2 for ids 1,2,3. The expected order afterwards is 3,1,2,
        // so these arguments move entry 3 from position 2 to 0.
        onDbThread { db.playlistRoomDao.moveItem(44, 3, 2, 0) }
        val moved = onDbThread { db.queueEntryDao.fetchItems(44).map { it.build() } }
        assertEquals(listOf(3, 1, 2), moved.map { it.id })
        // Song ids follow entry ids because entry n holds song n.
        assertEquals(listOf(3, 1, 2), moved.map { it.song.id })

        // The reversed positions move entry 3 back to the end, restoring 1,2,3.
        onDbThread { db.playlistRoomDao.moveItem(44, 3, 0, 2) }
        assertEquals(listOf(1, 2, 3), onDbThread { db.queueEntryDao.fetchItems(44).map { it.build().id } })
    }
}
