/*
 * Reads and writes a FavoriteResponse as a JSON object with optional artists, songs and playlists
 * integer lists. Reading accepts the keys in any order and skips unknown keys. Any key that is
 * absent or null leaves its list null, so an empty object gives three nulls. Writing always names
 * all three keys in a fixed order.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FavoriteResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FavoriteResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("artists", "songs", "playlists")

    /**
     * One shared adapter handles all three keys because they have the same list type.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(),
            "artists",
        )

    override fun toString(): String = StringBuilder(38).append("GeneratedJsonAdapter(").append("FavoriteResponse").append(')').toString()

    override fun fromJson(reader: JsonReader): FavoriteResponse {
        var artists: List<Int>? = null
        var songs: List<Int>? = null
        var playlists: List<Int>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // There is no null check, so a JSON null and a missing key both leave the list
                // null and no key is required.
                0 -> artists = nullableListOfIntAdapter.fromJson(reader)

                1 -> songs = nullableListOfIntAdapter.fromJson(reader)

                2 -> playlists = nullableListOfIntAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        return FavoriteResponse(
            artists = artists,
            songs = songs,
            playlists = playlists,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: FavoriteResponse?,
    ) {
        // Null is rejected; wrap with nullSafe() to write a null response.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("artists")
        nullableListOfIntAdapter.toJson(writer, value.artists)
        writer.name("songs")
        nullableListOfIntAdapter.toJson(writer, value.songs)
        writer.name("playlists")
        nullableListOfIntAdapter.toJson(writer, value.playlists)
        writer.endObject()
    }
}
