/*
 * Converts Song objects to and from JSON objects for Moshi, linking each Kotlin property to a
 * snake_case key. The constructor asks the given Moshi instance for one delegate adapter per value
 * type, and both directions reuse those delegates. toJson writes every key in one fixed order.
 * fromJson collects each value into a local variable, rejects nulls and missing keys for non-null
 * properties, and only then builds the Song. The key table and the branches in fromJson must stay
 * in step, because selectName returns a position in that table.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

class SongJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Song>() {
    /**
     * Position i in this table is what selectName returns for the i-th key, so fromJson's branch 0
     * handles id, branch 17 handles available_markets and branch 29 handles resource_id; inserting
     * or reordering a key shifts every later branch. Building the table once lets the reader match
     * incoming names against prepared entries.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "hash",
            "created", "updated", "name", "original_name", "artists", "genres", "variants", "image",
            "language", "year", "has_cover", "has_duet", "has_explicit", "has_plus", "duration",
            "available_markets", "author", "composer", "related", "canonical_url",
            "copyright_artist", "copyright_owner", "original_lyrics", "translated_lyrics",
            "producers", "publisher", "copyrights", "resource_id")

    /**
     * One instance serves id, year and duration; the last argument only names the field in Moshi's
     * lookup error messages, so sharing it across properties changes nothing else.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * Used for hash, name, language and resource_id, where fromJson treats a null result as an
     * error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "hash")

    /**
     * Shared by created and updated; the date format comes from whatever Date adapter the Moshi
     * instance was built with.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "created")

    /**
     * Same String type as stringAdapter, but fromJson stores its results without a null check, so
     * the optional text keys (original_name, author, composer, related and the rest) accept JSON
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "originalName")

    /**
     * The element type is passed through Types.newParameterizedType because List<Artist> is erased
     * at runtime; Moshi then decodes each element with Artist's own adapter.
     */
    private val listOfArtistAdapter: JsonAdapter<List<Artist>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Artist::class.java), emptySet(), "artists")

    private val listOfGenreAdapter: JsonAdapter<List<Genre>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Genre::class.java), emptySet(), "genres")

    private val listOfVariantAdapter: JsonAdapter<List<Variant>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Variant::class.java), emptySet(), "variants")

    /**
     * The map's keys are ImageSize values, so the names inside the JSON image object must be ones
     * the ImageSize adapter accepts; the whole map may be null.
     */
    private val nullableMapOfImageSizeImageAdapter: JsonAdapter<Map<ImageSize, Image>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, ImageSize::class.java,
            Image::class.java), emptySet(), "image")

    /**
     * Reused for has_cover, has_duet, has_explicit and has_plus, whose Kotlin properties are
     * hasVocals, hasDuet, hasExplicit and hasPremium.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "hasVocals")

    /**
     * Required list of strings for available_markets; an empty JSON array is accepted and yields
     * an empty list.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "availableMarkets")

    private val nullableListOfCopyrightAdapter: JsonAdapter<List<Copyright>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Copyright::class.java), emptySet(), "copyrights")

    /**
     * Writes all thirty table keys in table order, each through its delegate. Whether a null
     * optional value appears as null or is dropped along with its key depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Song?) {
        // A null Song is refused instead of being written as JSON null; a caller that needs null
        // output wraps this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("hash")
        stringAdapter.toJson(writer, value.hash)
        writer.name("created")
        dateAdapter.toJson(writer, value.created)
        writer.name("updated")
        dateAdapter.toJson(writer, value.updated)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("original_name")
        nullableStringAdapter.toJson(writer, value.originalName)
        writer.name("artists")
        listOfArtistAdapter.toJson(writer, value.artists)
        writer.name("genres")
        listOfGenreAdapter.toJson(writer, value.genres)
        writer.name("variants")
        listOfVariantAdapter.toJson(writer, value.variants)
        writer.name("image")
        nullableMapOfImageSizeImageAdapter.toJson(writer, value.image)
        writer.name("language")
        stringAdapter.toJson(writer, value.language)
        writer.name("year")
        intAdapter.toJson(writer, value.year)
        // The has_cover key is written from hasVocals, the same pairing that branch 12 of fromJson
        // reads back, so the value survives a round trip.
        writer.name("has_cover")
        booleanAdapter.toJson(writer, value.hasVocals)
        writer.name("has_duet")
        booleanAdapter.toJson(writer, value.hasDuet)
        writer.name("has_explicit")
        booleanAdapter.toJson(writer, value.hasExplicit)
        // has_plus is written from hasPremium, mirroring branch 15 of fromJson.
        writer.name("has_plus")
        booleanAdapter.toJson(writer, value.hasPremium)
        writer.name("duration")
        intAdapter.toJson(writer, value.duration)
        writer.name("available_markets")
        listOfStringAdapter.toJson(writer, value.availableMarkets)
        writer.name("author")
        nullableStringAdapter.toJson(writer, value.author)
        writer.name("composer")
        nullableStringAdapter.toJson(writer, value.composer)
        writer.name("related")
        nullableStringAdapter.toJson(writer, value.relatedURL)
        writer.name("canonical_url")
        nullableStringAdapter.toJson(writer, value.canonicalURL)
        writer.name("copyright_artist")
        nullableStringAdapter.toJson(writer, value.copyrightArtist)
        writer.name("copyright_owner")
        nullableStringAdapter.toJson(writer, value.copyrightOwner)
        writer.name("original_lyrics")
        nullableStringAdapter.toJson(writer, value.originalLyrics)
        writer.name("translated_lyrics")
        nullableStringAdapter.toJson(writer, value.translatedLyrics)
        writer.name("producers")
        nullableStringAdapter.toJson(writer, value.producers)
        writer.name("publisher")
        nullableStringAdapter.toJson(writer, value.publisher)
        writer.name("copyrights")
        nullableListOfCopyrightAdapter.toJson(writer, value.copyrights)
        writer.name("resource_id")
        stringAdapter.toJson(writer, value.resourceId)
        writer.endObject()
    }

    /**
     * Reads one JSON object whose keys may come in any order. If a key appears twice, the later
     * value wins, and keys not in the table are skipped. For example, {"id":5,"id":7,...} ends
     * with intId = 7.
     */
    override fun fromJson(reader: JsonReader): Song {
        // Every local starts at null, so after the loop a null means the key never arrived; the
        // checks after endObject turn that into a missing-property error.
        var intId: Int? = null
        var stringHash: String? = null
        var dateCreated: Date? = null
        var dateUpdated: Date? = null
        var stringName: String? = null
        var nullableStringOriginalName: String? = null
        var listOfArtistArtists: List<Artist>? = null
        var listOfGenreGenres: List<Genre>? = null
        var listOfVariantVariants: List<Variant>? = null
        var nullableMapOfImageSizeImageImage: Map<ImageSize, Image>? = null
        var stringLanguage: String? = null
        var intYear: Int? = null
        var booleanHasVocals: Boolean? = null
        var booleanHasDuet: Boolean? = null
        var booleanHasExplicit: Boolean? = null
        var booleanHasPremium: Boolean? = null
        var intDuration: Int? = null
        var listOfStringAvailableMarkets: List<String>? = null
        var nullableStringAuthor: String? = null
        var nullableStringComposer: String? = null
        var nullableStringRelatedURL: String? = null
        var nullableStringCanonicalURL: String? = null
        var nullableStringCopyrightArtist: String? = null
        var nullableStringCopyrightOwner: String? = null
        var nullableStringOriginalLyrics: String? = null
        var nullableStringTranslatedLyrics: String? = null
        var nullableStringProducers: String? = null
        var nullableStringPublisher: String? = null
        var nullableListOfCopyrightCopyrights: List<Copyright>? = null
        var stringResourceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a matching name and returns its table position; when nothing
            // matches it returns -1 and leaves the name unread.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Skipping both the name and its value leaves the reader on the next key, so
                    // extra fields in the payload are ignored instead of breaking the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    intId = this.intAdapter.fromJson(reader)
                    // An explicit JSON null for a required key fails here at once, with the
                    // reader's path in the message, instead of later being reported as missing.
                    if (intId == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    stringHash = this.stringAdapter.fromJson(reader)
                    if (stringHash == null) {
                        throw Util.unexpectedNull("hash", "hash", reader)
                    }
                }
                2 -> {
                    dateCreated = this.dateAdapter.fromJson(reader)
                    if (dateCreated == null) {
                        throw Util.unexpectedNull("created", "created", reader)
                    }
                }
                3 -> {
                    dateUpdated = this.dateAdapter.fromJson(reader)
                    if (dateUpdated == null) {
                        throw Util.unexpectedNull("updated", "updated", reader)
                    }
                }
                4 -> {
                    stringName = this.stringAdapter.fromJson(reader)
                    if (stringName == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                // Optional: JSON null and absence both leave original_name null.
                5 -> nullableStringOriginalName = this.nullableStringAdapter.fromJson(reader)
                6 -> {
                    listOfArtistArtists = this.listOfArtistAdapter.fromJson(reader)
                    if (listOfArtistArtists == null) {
                        throw Util.unexpectedNull("artists", "artists", reader)
                    }
                }
                7 -> {
                    listOfGenreGenres = this.listOfGenreAdapter.fromJson(
                            reader)
                    if (listOfGenreGenres == null) {
                        throw Util.unexpectedNull("genres", "genres", reader)
                    }
                }
                8 -> {
                    listOfVariantVariants = this.listOfVariantAdapter.fromJson(
                            reader)
                    if (listOfVariantVariants == null) {
                        throw Util.unexpectedNull("variants", "variants", reader)
                    }
                }
                // Optional: an image value of null is kept as a null map.
                9 -> nullableMapOfImageSizeImageImage = this.nullableMapOfImageSizeImageAdapter.fromJson(reader)
                10 -> {
                    stringLanguage = this.stringAdapter.fromJson(reader)
                    if (stringLanguage == null) {
                        throw Util.unexpectedNull("language", "language", reader)
                    }
                }
                11 -> {
                    intYear = this.intAdapter.fromJson(reader)
                    if (intYear == null) {
                        throw Util.unexpectedNull("year", "year", reader)
                    }
                }
                12 -> {
                    booleanHasVocals = this.booleanAdapter.fromJson(reader)
                    if (booleanHasVocals == null) {
                        // The error carries both the property name hasVocals and the JSON key
                        // has_cover, so the message shows which wire key held the null.
                        throw Util.unexpectedNull("hasVocals", "has_cover", reader)
                    }
                }
                13 -> {
                    booleanHasDuet = this.booleanAdapter.fromJson(reader)
                    if (booleanHasDuet == null) {
                        throw Util.unexpectedNull("hasDuet", "has_duet", reader)
                    }
                }
                14 -> {
                    booleanHasExplicit = this.booleanAdapter.fromJson(reader)
                    if (booleanHasExplicit == null) {
                        throw Util.unexpectedNull("hasExplicit", "has_explicit", reader)
                    }
                }
                15 -> {
                    booleanHasPremium = this.booleanAdapter.fromJson(reader)
                    if (booleanHasPremium == null) {
                        throw Util.unexpectedNull("hasPremium", "has_plus", reader)
                    }
                }
                16 -> {
                    intDuration = this.intAdapter.fromJson(reader)
                    if (intDuration == null) {
                        throw Util.unexpectedNull("duration", "duration", reader)
                    }
                }
                17 -> {
                    listOfStringAvailableMarkets = this.listOfStringAdapter.fromJson(reader)
                    if (listOfStringAvailableMarkets == null) {
                        throw Util.unexpectedNull("availableMarkets", "available_markets", reader)
                    }
                }
                // Keys 18 to 28 are all optional and accept JSON null without complaint.
                18 -> nullableStringAuthor = this.nullableStringAdapter.fromJson(reader)
                19 -> nullableStringComposer = this.nullableStringAdapter.fromJson(reader)
                20 -> nullableStringRelatedURL = this.nullableStringAdapter.fromJson(reader)
                21 -> nullableStringCanonicalURL = this.nullableStringAdapter.fromJson(reader)
                22 -> nullableStringCopyrightArtist = this.nullableStringAdapter.fromJson(reader)
                23 -> nullableStringCopyrightOwner = this.nullableStringAdapter.fromJson(reader)
                24 -> nullableStringOriginalLyrics = this.nullableStringAdapter.fromJson(reader)
                25 -> nullableStringTranslatedLyrics = this.nullableStringAdapter.fromJson(reader)
                26 -> nullableStringProducers = this.nullableStringAdapter.fromJson(reader)
                27 -> nullableStringPublisher = this.nullableStringAdapter.fromJson(reader)
                28 -> nullableListOfCopyrightCopyrights = this.nullableListOfCopyrightAdapter.fromJson(reader)
                29 -> {
                    stringResourceId = this.stringAdapter.fromJson(reader)
                    if (stringResourceId == null) {
                        throw Util.unexpectedNull("resourceId", "resource_id", reader)
                    }
                }
            }
        }
        // endObject consumes the closing brace. The required-key checks run only after the whole
        // object is read, so when several keys are absent, the first one in the order below is
        // reported.
        reader.endObject()
        if (intId == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (stringHash == null) {
            throw Util.missingProperty("hash", "hash", reader)
        }
        if (dateCreated == null) {
            throw Util.missingProperty("created", "created", reader)
        }
        if (dateUpdated == null) {
            throw Util.missingProperty("updated", "updated", reader)
        }
        if (stringName == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (listOfArtistArtists == null) {
            throw Util.missingProperty("artists", "artists", reader)
        }
        if (listOfGenreGenres == null) {
            throw Util.missingProperty("genres", "genres", reader)
        }
        if (listOfVariantVariants == null) {
            throw Util.missingProperty("variants", "variants", reader)
        }
        if (stringLanguage == null) {
            throw Util.missingProperty("language", "language", reader)
        }
        if (intYear == null) {
            throw Util.missingProperty("year", "year", reader)
        }
        if (booleanHasVocals == null) {
            throw Util.missingProperty("hasVocals", "has_cover", reader)
        }
        if (booleanHasDuet == null) {
            throw Util.missingProperty("hasDuet", "has_duet", reader)
        }
        if (booleanHasExplicit == null) {
            throw Util.missingProperty("hasExplicit", "has_explicit", reader)
        }
        if (booleanHasPremium == null) {
            throw Util.missingProperty("hasPremium", "has_plus", reader)
        }
        if (intDuration == null) {
            throw Util.missingProperty("duration", "duration", reader)
        }
        if (listOfStringAvailableMarkets == null) {
            throw Util.missingProperty("availableMarkets", "available_markets", reader)
        }
        if (stringResourceId == null) {
            throw Util.missingProperty("resourceId", "resource_id", reader)
        }
        // Each required local is non-null here by smart cast. Arguments are positional, so their
        // order must match the Song constructor exactly; neighbouring values of the same type,
        // such as the four Booleans or the optional Strings, would compile even if swapped.
        return Song(intId, stringHash, dateCreated, dateUpdated, stringName,
                nullableStringOriginalName, listOfArtistArtists, listOfGenreGenres,
                listOfVariantVariants, nullableMapOfImageSizeImageImage, stringLanguage, intYear,
                booleanHasVocals, booleanHasDuet, booleanHasExplicit, booleanHasPremium, intDuration,
                listOfStringAvailableMarkets, nullableStringAuthor, nullableStringComposer,
                nullableStringRelatedURL, nullableStringCanonicalURL, nullableStringCopyrightArtist,
                nullableStringCopyrightOwner, nullableStringOriginalLyrics,
                nullableStringTranslatedLyrics, nullableStringProducers, nullableStringPublisher,
                nullableListOfCopyrightCopyrights, stringResourceId)
    }

    /**
     * The builder's capacity of 26 equals the length of the result, 20 + 1 + 4 + 1 characters, so
     * the buffer never grows.
     */
    override fun toString(): String {
        val builder: StringBuilder = StringBuilder(26)
                .append("GeneratedJsonAdapter(").append("Song").append(')')
        return builder.toString()
    }
}
