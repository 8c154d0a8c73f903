/*
 * Converts Note values to and from a JSON object with the integer keys "note", "start" and "end".
 * One Int adapter is taken from the Moshi instance at construction and reused for all three keys.
 * Writing emits the keys in that fixed order. Reading accepts them in any order, skips other keys,
 * and builds the Note only after the object closes and every key has been seen.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

/**
 * [JsonAdapter] for [Note]. This should be used internally to serialize and
 * deserialize [Note] with Moshi.
 */
internal class NoteJsonAdapter (moshi: Moshi) : JsonAdapter<Note>() {
    /**
     * The index of each string here is what fromJson's branches match on: 0 is "note", 1 is
     * "start" and 2 is "end". Reordering these strings requires renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("note", "start", "end")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "note")

    @Throws(IOException::class)
    open override fun toJson(writer: JsonWriter, value: Note?) {
        // A null Note is rejected rather than written as JSON null, so callers that want null
        // output must go through nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("note")
        intAdapter.toJson(writer, value.note)
        writer.name("start")
        intAdapter.toJson(writer, value.start)
        writer.name("end")
        intAdapter.toJson(writer, value.end)
        writer.endObject()
    }

    open override fun fromJson(reader: JsonReader): Note? {
        var note: Int? = null
        var start: Int? = null
        var end: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not listed in options. A repeated key overwrites
            // its earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    note = intAdapter.fromJson(reader)
                    if (note == null) {
                        throw Util.unexpectedNull("note", "note", reader)
                    }
                }
                1 -> {
                    start = intAdapter.fromJson(reader)
                    if (start == null) {
                        throw Util.unexpectedNull("start", "start", reader)
                    }
                }
                2 -> {
                    end = intAdapter.fromJson(reader)
                    if (end == null) {
                        throw Util.unexpectedNull("end", "end", reader)
                    }
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, so an object such as {"note":60,"start":0} gets
        // through the loop and fails here on the absent "end".
        if (note == null) {
            throw Util.missingProperty("note", "note", reader)
        }
        if (start == null) {
            throw Util.missingProperty("start", "start", reader)
        }
        if (end == null) {
            throw Util.missingProperty("end", "end", reader)
        }
        return Note(note, start, end)
    }

    override fun toString(): String {
        // A capacity of 26 is the exact length of "GeneratedJsonAdapter(Note)": 21 + 4 + 1.
        val sb = StringBuilder(26)
        sb.append("GeneratedJsonAdapter(").append("Note").append(')')
        return sb.toString()
    }

}
