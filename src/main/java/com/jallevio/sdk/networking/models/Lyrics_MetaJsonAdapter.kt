/*
 * Converts Lyrics.Meta to and from a nine-key JSON object. Sub-adapters are shared by type: one
 * String adapter for name and language, one List<String> adapter for artists and genres, and one
 * Int adapter for year and duration, plus Boolean for duet and a nullable Int for start and end.
 * fromJson scans keys in any order, skips unknown ones and builds Meta after the closing brace.
 * Seven fields are mandatory, while start and end may be absent or null. toJson writes all nine
 * keys in declaration order.
 */
package com.jallevio.sdk.networking.models

import com.jallevio.sdk.networking.models.Lyrics.Meta
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class Lyrics_MetaJsonAdapter(moshi: Moshi): JsonAdapter<Meta>() {
    /**
     * Positions here are the numbers matched in fromJson, from name at 0 to duration at 8.
     * Inserting a key in the middle requires renumbering every branch after it.
     */
    private val options = JsonReader.Options.of("name", "artists", "genres", "language", "year", "duet", "start",
            "end", "duration")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "artists")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "year")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(),
            "duet")

    /**
     * javaObjectType requests the boxed Integer adapter, which accepts JSON null. The primitive
     * intAdapter above is kept for the required numbers.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "start")

    public override fun fromJson(reader: JsonReader): Meta {
        var name: String? = null
        var artists: List<String>? = null
        var genres: List<String>? = null
        var language: String? = null
        var year: Int? = null
        var duet: Boolean? = null
        var start: Int? = null
        var end: Int? = null
        var duration: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> artists = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("artists",
                        "artists", reader)
                2 -> genres = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("genres", "genres",
                        reader)
                3 -> language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language", "language",
                        reader)
                4 -> year = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("year", "year", reader)
                5 -> duet = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duet", "duet",
                        reader)
                // There is no null check here: {"start":null} and a missing start both leave start
                // as null, so Meta receives null either way.
                6 -> start = nullableIntAdapter.fromJson(reader)
                7 -> end = nullableIntAdapter.fromJson(reader)
                8 -> duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration",
                        reader)
            }
        }
        reader.endObject()
        // The checks run in constructor-argument order, so when several required keys are missing
        // the error names the first one, such as name before year.
        return Meta(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                artists = artists ?: throw Util.missingProperty("artists", "artists", reader),
                genres = genres ?: throw Util.missingProperty("genres", "genres", reader),
                language = language ?: throw Util.missingProperty("language", "language", reader),
                year = year ?: throw Util.missingProperty("year", "year", reader),
                duet = duet ?: throw Util.missingProperty("duet", "duet", reader),
                start = start,
                end = end,
                duration = duration ?: throw Util.missingProperty("duration", "duration", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: Meta?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("artists")
        listOfStringAdapter.toJson(writer, value.artists)
        writer.name("genres")
        listOfStringAdapter.toJson(writer, value.genres)
        writer.name("language")
        stringAdapter.toJson(writer, value.language)
        writer.name("year")
        intAdapter.toJson(writer, value.year)
        writer.name("duet")
        booleanAdapter.toJson(writer, value.duet)
        writer.name("start")
        // For a null start the writer emits null, and whether the start key then appears depends
        // on the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value.start)
        writer.name("end")
        nullableIntAdapter.toJson(writer, value.end)
        writer.name("duration")
        intAdapter.toJson(writer, value.duration)
        writer.endObject()
    }

    /**
     * Capacity 33 matches GeneratedJsonAdapter(Lyrics.Meta): 21 + 11 + 1.
     */
    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Lyrics.Meta").append(')')
    }
}
