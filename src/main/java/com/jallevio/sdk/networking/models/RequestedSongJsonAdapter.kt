/*
 * Converts RequestedSong to and from a JSON object and maps snake_case keys onto its properties.
 * The constructor fetches one adapter per value type from the given Moshi instance, and every call
 * reuses them. fromJson reads the object key by key, matches each name against options by position
 * and keeps each value in a nullable local. It then builds the object and throws if a required
 * value never arrived. toJson writes the nineteen keys in a fixed order, passing nullable
 * properties through as they are.
 */
package com.jallevio.sdk.networking.models

import java.util.Date

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RequestedSongJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RequestedSong>() {
    /**
     * The position of each name here is the number that fromJson's when branches match on.
     * Reordering or inserting a name without renumbering those branches sends values into the
     * wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "created",
      "updated",
      "name",
      "original_name",
      "language",
      "artists",
      "genres",
      "image",
      "year",
      "author",
      "composer",
      "has_cover",
      "has_duet",
      "has_explicit",
      "has_plus",
      "canonical_url",
      "user_favorite",
      "resource_id"
    )

    /**
     * Both id and year use this adapter. It produces a non-null Int, so a JSON null is caught by
     * the explicit check after each read.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "id")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
        "created")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

    /**
     * originalName, author, composer and canonicalUrl share this adapter. It accepts JSON null and
     * returns null without throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "originalName")

    private val listOfArtistAdapter: JsonAdapter<List<Artist>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Artist::class.java),
            emptySet(), "artists")

    private val listOfGenreAdapter: JsonAdapter<List<Genre>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Genre::class.java),
            emptySet(), "genres")

    /**
     * Map keys are decoded as ImageSize and values as Image. The whole map may be null.
     */
    private val nullableMapOfImageSizeImageAdapter: JsonAdapter<Map<ImageSize, Image>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, ImageSize::class.java,
            Image::class.java), emptySet(), "image")

    /**
     * The four required flags share this adapter: hasVocals, hasDuet, hasExplicit and hasPremium.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "hasVocals")

    /**
     * javaObjectType requests the boxed Boolean class, so a JSON null comes back as null rather
     * than failing as a primitive would.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFavorite")

    /**
     * Only labels the adapter for debugging. The 35 is just the builder's starting capacity.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("RequestedSong")
        append(')')
    }

    /**
     * Each local starts as null to mean "not seen yet". If a key appears twice, the later value
     * overwrites the earlier one. The reader must sit at the start of an object, otherwise
     * beginObject throws.
     */
    override fun fromJson(reader: JsonReader): RequestedSong {
        var id: Int? = null
        var created: Date? = null
        var updated: Date? = null
        var name: String? = null
        var originalName: String? = null
        var language: String? = null
        var artists: List<Artist>? = null
        var genres: List<Genre>? = null
        var image: Map<ImageSize, Image>? = null
        var year: Int? = null
        var author: String? = null
        var composer: String? = null
        var hasVocals: Boolean? = null
        var hasDuet: Boolean? = null
        var hasExplicit: Boolean? = null
        var hasPremium: Boolean? = null
        var canonicalUrl: String? = null
        var isFavorite: Boolean? = null
        var resourceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position of the name in options, or -1 for a name it does not
            // know.
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                    // An explicit JSON null for a required key fails right away, naming both the
                    // Kotlin property and the JSON key.
                    if (id == null) {
                        throw unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    created = dateAdapter.fromJson(reader)
                    if (created == null) {
                        throw unexpectedNull("created", "created", reader)
                    }
                }
                2 -> {
                    updated = dateAdapter.fromJson(reader)
                    if (updated == null) {
                        throw unexpectedNull("updated", "updated", reader)
                    }
                }
                3 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw unexpectedNull("name", "name", reader)
                    }
                }
                // An explicit null and an absent key both leave originalName null.
                4 -> originalName = nullableStringAdapter.fromJson(reader)
                5 -> {
                    language = stringAdapter.fromJson(reader)
                    if (language == null) {
                        throw unexpectedNull("language", "language",
                            reader)
                    }
                }
                6 -> {
                    artists = listOfArtistAdapter.fromJson(reader)
                    if (artists == null) {
                        throw unexpectedNull("artists", "artists",
                            reader)
                    }
                }
                7 -> {
                    genres = listOfGenreAdapter.fromJson(reader)
                    if (genres == null) {
                        throw unexpectedNull("genres", "genres",
                            reader)
                    }
                }
                8 -> image = nullableMapOfImageSizeImageAdapter.fromJson(reader)
                9 -> {
                    year = intAdapter.fromJson(reader)
                    if (year == null) {
                        throw unexpectedNull("year", "year", reader)
                    }
                }
                10 -> author = nullableStringAdapter.fromJson(reader)
                11 -> composer = nullableStringAdapter.fromJson(reader)
                // The JSON key has_cover fills the property hasVocals. The names differ, so the
                // error names it both ways.
                12 -> {
                    hasVocals = booleanAdapter.fromJson(reader)
                    if (hasVocals == null) {
                        throw unexpectedNull("hasVocals", "has_cover", reader)
                    }
                }
                13 -> {
                    hasDuet = booleanAdapter.fromJson(reader)
                    if (hasDuet == null) {
                        throw unexpectedNull("hasDuet", "has_duet", reader)
                    }
                }
                14 -> {
                    hasExplicit = booleanAdapter.fromJson(reader)
                    if (hasExplicit == null) {
                        throw unexpectedNull("hasExplicit", "has_explicit", reader)
                    }
                }
                // The JSON key has_plus fills hasPremium.
                15 -> {
                    hasPremium = booleanAdapter.fromJson(reader)
                    if (hasPremium == null) {
                        throw unexpectedNull("hasPremium", "has_plus", reader)
                    }
                }
                16 -> canonicalUrl = nullableStringAdapter.fromJson(reader)
                17 -> isFavorite = nullableBooleanAdapter.fromJson(reader)
                18 -> {
                    resourceId = stringAdapter.fromJson(reader)
                    if (resourceId == null) {
                        throw unexpectedNull("resourceId", "resource_id", reader)
                    }
                }
                -1 -> {
                    // For an unknown key, skipName and skipValue drop the name and its whole
                    // value, nested objects included. Extra fields in the payload are therefore
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, so the reader is left after this object for any
        // caller reading further.
        reader.endObject()
        // A required property whose key never appeared throws missingProperty here. An optional
        // property that was never seen stays null. For example, a payload without "year" gets past
        // the loop and then fails at year. A payload without "image" builds a song with image =
        // null.
        return RequestedSong(
            id = id ?: throw missingProperty("id", "id", reader),
            created = created ?: throw missingProperty("created", "created", reader),
            updated = updated ?: throw missingProperty("updated", "updated", reader),
            name = name ?: throw missingProperty("name", "name", reader),
            originalName = originalName,
            language = language ?: throw missingProperty("language", "language", reader),
            artists = artists ?: throw missingProperty("artists", "artists", reader),
            genres = genres ?: throw missingProperty("genres", "genres", reader),
            image = image,
            year = year ?: throw missingProperty("year", "year", reader),
            author = author,
            composer = composer,
            hasVocals = hasVocals ?: throw missingProperty("hasVocals", "has_cover", reader),
            hasDuet = hasDuet ?: throw missingProperty("hasDuet", "has_duet", reader),
            hasExplicit = hasExplicit ?: throw missingProperty("hasExplicit", "has_explicit", reader),
            hasPremium = hasPremium ?: throw missingProperty("hasPremium", "has_plus", reader),
            canonicalURL = canonicalUrl,
            isFavorite = isFavorite,
            resourceId = resourceId ?: throw missingProperty("resourceId", "resource_id",
                reader)
        )
    }

    /**
     * A null value is refused here. Wrapping this adapter with nullSafe() lets null be written as
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: RequestedSong?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("created")
        dateAdapter.toJson(writer, value_.created)
        writer.name("updated")
        dateAdapter.toJson(writer, value_.updated)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        // Each nullable property is handed to its adapter even when null. Whether the key then
        // appears depends on the writer's own settings.
        writer.name("original_name")
        nullableStringAdapter.toJson(writer, value_.originalName)
        writer.name("language")
        stringAdapter.toJson(writer, value_.language)
        writer.name("artists")
        listOfArtistAdapter.toJson(writer, value_.artists)
        writer.name("genres")
        listOfGenreAdapter.toJson(writer, value_.genres)
        writer.name("image")
        nullableMapOfImageSizeImageAdapter.toJson(writer, value_.image)
        writer.name("year")
        intAdapter.toJson(writer, value_.year)
        writer.name("author")
        nullableStringAdapter.toJson(writer, value_.author)
        writer.name("composer")
        nullableStringAdapter.toJson(writer, value_.composer)
        // Writes hasVocals back under has_cover, matching the key fromJson reads, so a round trip
        // keeps the same key.
        writer.name("has_cover")
        booleanAdapter.toJson(writer, value_.hasVocals)
        writer.name("has_duet")
        booleanAdapter.toJson(writer, value_.hasDuet)
        writer.name("has_explicit")
        booleanAdapter.toJson(writer, value_.hasExplicit)
        // hasPremium is written under has_plus, the key fromJson reads it from.
        writer.name("has_plus")
        booleanAdapter.toJson(writer, value_.hasPremium)
        writer.name("canonical_url")
        nullableStringAdapter.toJson(writer, value_.canonicalURL)
        writer.name("user_favorite")
        nullableBooleanAdapter.toJson(writer, value_.isFavorite)
        writer.name("resource_id")
        stringAdapter.toJson(writer, value_.resourceId)
        writer.endObject()
    }
}
