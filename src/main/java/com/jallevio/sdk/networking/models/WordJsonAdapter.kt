/*
 * Moshi adapter for Word, whose only field is the required syllables list. Reading skips any other
 * key, fails at once on a null syllables value, and fails after the object ends when the key is
 * absent. Writing always emits exactly one syllables key.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WordJsonAdapter(moshi: Moshi) : JsonAdapter<Word>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("syllables")

    /**
     * The parameterized List type lets Moshi supply an adapter that parses each element as a
     * Syllable.
     */
    private val listOfSyllableAdapter: JsonAdapter<List<Syllable>> = moshi.adapter(Types.newParameterizedType(List::class.java, Syllable::class.java), emptySet(), "syllables")

    override fun fromJson(reader: JsonReader): Word? {
        reader.beginObject()
        var syllables: List<Syllable>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> syllables = listOfSyllableAdapter.fromJson(reader) ?: throw Util.unexpectedNull("syllables", "syllables", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Word(
            syllables = syllables ?: throw Util.missingProperty("syllables", "syllables", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Word?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("syllables")
        listOfSyllableAdapter.toJson(writer, value_.syllables)
        writer.endObject()
    }

    /**
     * Capacity 26 is the exact length: 21 for the prefix, plus 4 for Word, plus 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Word").append(')')
    }
}
