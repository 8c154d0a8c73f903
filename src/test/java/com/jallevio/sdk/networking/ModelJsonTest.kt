/*
 * Parses JSON with the Moshi instance that a SocialAuthClient exposes, built here with empty
 * credentials and no context, so the adapters under test are the ones that client sets up.
 * pageAdapter reads the paged Response<Song> shape, and song() builds a full song around one fixed
 * variant. One test reads two songs and checks nested objects, lists, nullable fields and time
 * parsing. The other nulls or drops fields and expects JsonDataException.
 */
package com.jallevio.sdk.networking

import com.jallevio.sdk.networking.models.ImageSize
import com.jallevio.sdk.networking.models.Response
import com.jallevio.sdk.networking.models.Song
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Types
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/** The generated adapters, through the Moshi instance that the app's client builds. */
class ModelJsonTest {
    private val moshi = SocialAuthClient(
        credentials = ClientCredentials("", ""),
        context = null,
        userAgent = "test",
        analyticsHeader = HashMap(),
    ).moshi

    /**
     * Types.newParameterizedType keeps Song as the element type, which Response::class.java alone
     * would lose to erasure.
     */
    private val pageAdapter: JsonAdapter<Response<Song>> =
        moshi.adapter(Types.newParameterizedType(Response::class.java, Song::class.java))

    private val variant = """{"id": 71, "created": "2024-01-31T12:00:00.000Z", "updated": "2024-02-01T08:30:00.000Z",
        "hash": "v71", "catalog": {"id": 3, "name": "Studio", "prefix": "ST"}, "catalog_code": "ST-71",
        "lyrics": "http://127.0.0.1/lyrics/71/", "lyrics_version": "2", "duration": 200,
        "preview": "http://127.0.0.1/preview/71.wav", "has_cover": true, "is_duet": false,
        "is_explicit": false, "is_original": true, "is_plus": false, "rating": 4.5,
        "available_markets": ["FI", "SE"], "popularity": 0.8, "start": 0, "end": 200, "resource_id": "variant:71"}"""

    /**
     * extra goes right after resource_id, so it must start with a comma. The artist carries an
     * unknown_key with nested content, so the adapter must skip unknown fields of any shape.
     */
    private fun song(id: Int, extra: String = "") = """{"id": $id, "hash": "s$id",
        "created": "2024-01-31T12:00:00.000Z", "updated": "2024-01-31T12:00:00.000Z",
        "name": "Song $id", "original_name": null,
        "artists": [{"id": 5, "hash": "a5", "created": "2023-05-01T00:00:00.000Z",
            "updated": "2023-05-01T00:00:00.000Z", "name": "The Echoes", "canonical_url": "http://127.0.0.1/a/5",
            "resource_id": "artist:5", "unknown_key": {"nested": [1, 2]}}],
        "genres": [{"id": 2, "name": "Pop", "imagebank": {"id": 9, "title": "Bright", "description": "Colours"},
            "is_primary": true}],
        "variants": [$variant],
        "image": {"small": {"url": "http://127.0.0.1/i/$id.png", "width": 64, "height": 64, "format": "png"}},
        "language": "en", "year": 1999, "has_cover": true, "has_duet": false, "has_explicit": false,
        "has_plus": true, "duration": 200, "available_markets": ["FI"], "copyrights": null,
        "resource_id": "song:$id" $extra}"""

    @Test
    fun readsAPageOfSongsWithTheirRelations() {
        val page = pageAdapter.fromJson("""{"next": "http://127.0.0.1/v1.4/songs/?page=2", "previous": null,
            "results": [${song(1)}, ${song(2)}]}""")!!

        assertEquals("http://127.0.0.1/v1.4/songs/?page=2", page.next)
        assertNull(page.previous)
        assertEquals(listOf(1, 2), page.results.map { it.id })
        val song = page.results[0]
        assertEquals("The Echoes", song.artists.single().name)
        assertEquals(9, song.genres.single().imagebank.id)
        assertEquals(true, song.genres.single().isPrimary)
        val variant = song.variants.single()
        assertEquals("ST", variant.catalog.prefix)
        assertEquals(listOf("FI", "SE"), variant.availableMarkets)
        assertEquals(true, variant.hasVocals)
        // updated exposes getTime, so it is compared in epoch milliseconds; .000Z and Z name the
        // same instant.
        assertEquals(Instant.parse("2024-02-01T08:30:00Z").toEpochMilli(), variant.updated.time)
        // The image JSON's small key is read into the map under ImageSize.SMALL.
        assertEquals(64, song.image!![ImageSize.SMALL]!!.width)
        assertEquals(true, song.hasPremium)
        assertNull(song.copyrights)
    }

    @Test
    fun refusesMissingAndNullRequiredFields() {
        val missing = assertThrows(JsonDataException::class.java) {
            // The replace swaps song 1's resource_id for a null lyrics key, so a required key is
            // missing.
            pageAdapter.fromJson("""{"next": null, "previous": null, "results": [${song(1).replace("\"resource_id\": \"song:1\"", "\"lyrics\": null")}]}""")
        }
        // The exception must say what failed, not merely be thrown.
        assertFalse(missing.message.isNullOrEmpty())
        assertThrows(JsonDataException::class.java) {
            pageAdapter.fromJson("""{"next": null, "previous": null, "results": [${song(1).replace("\"name\": \"Song 1\"", "\"name\": null")}]}""")
        }
        // A page with only next lacks previous and results, and must fail rather than give an
        // empty page.
        assertThrows(JsonDataException::class.java) { pageAdapter.fromJson("""{"next": null}""") }
    }
}
