/*
 * Reads and writes a Rating as a JSON object with the keys id, rating and type, all three
 * required. fromJson decodes each key into a nullable local through the adapter for its type,
 * skips unknown keys, and builds the Rating only once the object ends. toJson writes the three
 * keys back in that same order.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RatingJsonAdapter(moshi: Moshi) : JsonAdapter<Rating>() {
    /**
     * The index order here, 0 for id through 2 for type, is what the when in fromJson switches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "rating", "type")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "rating")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): Rating {
        var id: Int? = null
        var rating: Double? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    // A JSON null for rating throws immediately; a missing rating key also throws,
                    // but only after the loop.
                    rating = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating", "rating", reader)
                }

                2 -> {
                    type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }

                -1 -> {
                    // Unrecognized keys are dropped together with their value, however deeply
                    // nested it is.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The positional arguments follow the constructor order id, rating, type. A missing key
        // throws with both the property name and the JSON key.
        return Rating(id ?: throw Util.missingProperty("id", "id", reader), rating ?: throw Util.missingProperty("rating", "rating", reader), type ?: throw Util.missingProperty("type", "type", reader))
    }

    /**
     * A null Rating is rejected; use nullSafe() to write nullable values.
     */
    override fun toJson(writer: JsonWriter, value: Rating?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)
        writer.name("rating")
        this.doubleAdapter.toJson(writer, value.rating)
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * 28 is the exact length: 21 for the prefix, 6 for Rating and 1 for the parenthesis.
     */
    override fun toString(): String =
        buildString(28) { append("GeneratedJsonAdapter(").append("Rating").append(')') }
}
