/*
 * Reads and writes a Line as a JSON object with one required key, words, a list whose elements
 * each pass through the Word adapter from the Moshi instance. Other keys are skipped on read, and
 * toJson writes only words.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LineJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Line>() {
    private val options: JsonReader.Options = JsonReader.Options.of("words")

    private val listOfWordAdapter: JsonAdapter<List<Word>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Word::class.java), emptySet(),
        "words")

    /**
     * 26 is the exact length: 21 for the prefix, 4 for Line and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Line").append(')')
    }

    override fun fromJson(reader: JsonReader): Line {
        var words: List<Word>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and gives an empty list; only a JSON null or a
                // missing key throws.
                0 -> words = listOfWordAdapter.fromJson(reader) ?: throw Util.unexpectedNull("words",
                        "words", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Line(
            words = words ?: throw Util.missingProperty("words", "words", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Line?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("words")
        listOfWordAdapter.toJson(writer, value_.words)
        writer.endObject()
    }
}
