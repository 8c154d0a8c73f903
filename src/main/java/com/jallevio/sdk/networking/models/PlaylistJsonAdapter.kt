/*
 * Maps a playlist JSON object to a Playlist and back, renaming several keys on the way. song_count
 * becomes entryCount, songs becomes entriesURL, cover and background become coverImage and
 * backgroundImage, and is_official and canonical_url take their camel-case forms. fromJson walks
 * the keys in any order, decodes each into a local through the adapter for its type, and
 * constructs the Playlist only after the object closes. Ten properties are required and throw on
 * null or absence; image, cover, background, language and canonical_url may be null or missing and
 * then stay null. toJson always writes all fifteen keys in one fixed order, using the same names.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class PlaylistJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Playlist>() {
    /**
     * The indexes returned by selectName follow this order, so key 6 is song_count and key 10 is
     * songs; the when in fromJson depends on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "hash", "title", "image", "cover", "background", "song_count", "availability",
        "description", "language", "songs", "is_official", "user", "canonical_url", "resource_id",
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "id",
    )
    /**
     * Non-null strings for hash, title, description, songs and resource_id all go through this one
     * adapter, so a JSON null for any of them is rejected.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "hash",
    )
    /**
     * Built from a parameterized Map<ImageSize, Image> type and shared by image, cover and
     * background. Its nullable type lets its result be stored without a null check.
     */
    private val nullableMapOfImageSizeImageAdapter: JsonAdapter<Map<ImageSize, Image>?> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java, ImageSize::class.java, Image::class.java,
        ),
        emptySet(),
        "image",
    )
    private val availabilityAdapter: JsonAdapter<Playlist.Availability> =
        moshi.adapter(
            Playlist.Availability::class.java,
            emptySet(),
            "availability",
        )
    /**
     * Same String type as stringAdapter but typed nullable; it is used only where the property may
     * be null, namely language and canonical_url.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "language",
    )
    /**
     * Reads is_official; a JSON null throws instead of defaulting to false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "isOfficial",
    )
    private val userAdapter: JsonAdapter<User> = moshi.adapter(
        User::class.java,
        emptySet(),
        "user",
    )

    /**
     * Every local starts as null, so after the loop null means the key never appeared. The
     * exception is the five optional properties, where null is also a valid decoded value.
     */
    override fun fromJson(reader: JsonReader): Playlist {
        var id: Int? = null
        var hash: String? = null
        var title: String? = null
        var image: Map<ImageSize, Image>? = null
        var coverImage: Map<ImageSize, Image>? = null
        var backgroundImage: Map<ImageSize, Image>? = null
        var entryCount: Int? = null
        var availability: Playlist.Availability? = null
        var description: String? = null
        var language: String? = null
        var entriesURL: String? = null
        var isOfficial: Boolean? = null
        var user: User? = null
        var canonicalURL: String? = null
        var resourceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader,
                    )
                }
                1 -> {
                    hash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hash", "hash", reader,
                    )
                }
                2 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title", "title", reader,
                    )
                }
                // Optional image maps: a null value and an absent key both leave the property
                // null, and a later duplicate key replaces the earlier map.
                3 -> image = nullableMapOfImageSizeImageAdapter.fromJson(reader)
                4 -> coverImage = nullableMapOfImageSizeImageAdapter.fromJson(reader)
                5 -> backgroundImage = nullableMapOfImageSizeImageAdapter.fromJson(reader)
                6 -> {
                    // Errors for song_count name it as entryCount, pairing the Kotlin name with
                    // the JSON key.
                    entryCount =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "entryCount",
                            "song_count",
                            reader,
                        )
                }
                7 -> {
                    availability = availabilityAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "availability",
                            "availability",
                            reader,
                        )
                }
                8 -> {
                    // Description uses the non-null string adapter, so unlike language it must be
                    // a string and never null.
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description", "description", reader,
                    )
                }
                9 -> language = nullableStringAdapter.fromJson(reader)
                10 -> {
                    // The songs key is expected to hold a string, stored as entriesURL; an array
                    // under songs would not decode through the String adapter.
                    entriesURL = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "entriesURL", "songs", reader,
                    )
                }
                11 -> {
                    isOfficial = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isOfficial", "is_official", reader,
                    )
                }
                12 -> {
                    user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "user", "user", reader,
                    )
                }
                13 -> canonicalURL = nullableStringAdapter.fromJson(reader)
                14 -> {
                    resourceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "resourceId", "resource_id", reader,
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the unknown key, and any nested
                    // value under it, out of the result.
                    reader.skipValue()
                }
            }
        }
        // Required properties are checked only after endObject. For example, a body with every key
        // except songs fails with missingProperty naming entriesURL and songs.
        reader.endObject()
        return Playlist(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            hash = hash ?: throw Util.missingProperty("hash", "hash", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            image = image,
            coverImage = coverImage,
            backgroundImage = backgroundImage,
            entryCount = entryCount ?: throw Util.missingProperty(
                "entryCount", "song_count", reader,
            ),
            availability = availability ?: throw Util.missingProperty(
                "availability",
                "availability",
                reader,
            ),
            description = description ?: throw Util.missingProperty(
                "description", "description", reader,
            ),
            language = language,
            entriesURL = entriesURL ?: throw Util.missingProperty("entriesURL", "songs", reader),
            isOfficial = isOfficial ?: throw Util.missingProperty(
                "isOfficial",
                "is_official",
                reader,
            ),
            user = user ?: throw Util.missingProperty("user", "user", reader),
            canonicalURL = canonicalURL,
            resourceId = resourceId ?: throw Util.missingProperty(
                "resourceId", "resource_id", reader,
            ),
        )
    }

    /**
     * A null Playlist is refused; wrap this adapter with nullSafe() to write nullable values.
     */
    override fun toJson(writer: JsonWriter, value: Playlist?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("hash")
        stringAdapter.toJson(writer, value.hash)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("image")
        // Nullable properties pass straight to their nullable adapters, so a null image is handed
        // on as null rather than being filtered out here.
        nullableMapOfImageSizeImageAdapter.toJson(writer, value.image)
        writer.name("cover")
        nullableMapOfImageSizeImageAdapter.toJson(writer, value.coverImage)
        writer.name("background")
        nullableMapOfImageSizeImageAdapter.toJson(writer, value.backgroundImage)
        writer.name("song_count")
        intAdapter.toJson(writer, value.entryCount)
        writer.name("availability")
        availabilityAdapter.toJson(writer, value.availability)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("language")
        nullableStringAdapter.toJson(writer, value.language)
        // entriesURL goes back out under songs, mirroring the rename in fromJson so that fromJson
        // can read the output.
        writer.name("songs")
        stringAdapter.toJson(writer, value.entriesURL)
        writer.name("is_official")
        booleanAdapter.toJson(writer, value.isOfficial)
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.name("canonical_url")
        nullableStringAdapter.toJson(writer, value.canonicalURL)
        writer.name("resource_id")
        stringAdapter.toJson(writer, value.resourceId)
        writer.endObject()
    }

    /**
     * The capacity of 30 matches the result exactly: 21 for the prefix, 8 for Playlist and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Playlist").append(')')
    }
}
