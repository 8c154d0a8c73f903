/*
 * Reads and writes Syllable values as JSON objects with start, end, text and notes keys. fromJson
 * fills one nullable local per key while scanning, then builds the Syllable after the object
 * closes; toJson writes the four keys back in the same order. Both integer fields share one Int
 * adapter, and the note list is handed to whatever adapter Moshi supplies for a List of Note.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SyllableJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Syllable>() {
    /**
     * selectName returns the index of a name in this list, so branches 0 to 3 below must follow
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("start", "end", "text", "notes")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "start")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "text")
    private val nullableListOfNoteAdapter: JsonAdapter<List<Note>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Note::class.java), emptySet(),
            "notes")

    override fun fromJson(reader: JsonReader): Syllable {
        reader.beginObject()
        var start: Int? = null
        var end: Int? = null
        var text: String? = null
        var notes: List<Note>? = null
        while (reader.hasNext()) {
            // An unmatched name returns -1 and is skipped with its value. A repeated key
            // overwrites the earlier one, so the last occurrence is kept.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // start and end are never compared, so an object with start 5 and end 2 is
                    // accepted as it is.
                    start = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start",
                        "start", reader)
                }
                1 -> {
                    end = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end",
                        reader)
                }
                2 -> {
                    text = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
                        "text", reader)
                }
                3 -> {
                    // notes may be absent or null, and in either case the result carries null
                    // rather than an empty list.
                    notes = this.nullableListOfNoteAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // A required key that never appeared raises a missing-property error that names both the
        // property and its JSON key, which are identical here.
        return Syllable(
            start = start ?: throw Util.missingProperty("start", "start", reader),
            end = end ?: throw Util.missingProperty("end", "end", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader),
            notes = notes
        )
    }

    override fun toJson(writer: JsonWriter, value_: Syllable?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start")
        this.intAdapter.toJson(writer, value_.start)
        writer.name("end")
        this.intAdapter.toJson(writer, value_.end)
        writer.name("text")
        this.stringAdapter.toJson(writer, value_.text)
        writer.name("notes")
        this.nullableListOfNoteAdapter.toJson(writer, value_.notes)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 30 is the exact output length: 21 for the prefix, 8 for Syllable and 1 for the
        // parenthesis.
        return buildString(30) {
            append("GeneratedJsonAdapter(")
            append("Syllable")
            append(')')
        }
    }
}
