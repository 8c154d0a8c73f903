/*
 * Converts Response<T> to and from JSON for one concrete element type T. The caller supplies that
 * type as types[0], and the constructor builds the list adapter for it once. fromJson accepts next
 * and previous as null or absent, requires results and skips unknown keys. toJson writes all three
 * keys.
 */
package com.jallevio.sdk.networking.models

import java.lang.reflect.Type

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * types holds the actual type arguments for Response<T>, in declaration order.
 */
class ResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<Response<T>>() {
    init {
        // Exactly one type argument is needed because Response has a single type variable. An
        // empty array would otherwise fail later at types[0].
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("next", "previous",
        "results")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "next")

    /**
     * The element type is taken from the constructor argument, so the list is decoded with
     * whatever adapter Moshi has for types[0].
     */
    private val listOfTNullableAnyAdapter: JsonAdapter<List<T>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, types[0]),
                    emptySet(), "results")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Response").append(')')
    }

    override fun fromJson(reader: JsonReader): Response<T> {
        var next: String? = null
        var previous: String? = null
        var results: List<T>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> next = nullableStringAdapter.fromJson(reader)
                1 -> previous = nullableStringAdapter.fromJson(reader)
                2 -> {
                    results = listOfTNullableAnyAdapter.fromJson(reader)
                    // A JSON null for results throws. An empty array gives an empty list and is
                    // accepted.
                    if (results == null) {
                        throw unexpectedNull("results", "results", reader)
                    }
                }
                -1 -> {
                    // Unknown keys are skipped together with their whole values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If results never appears, this throws missingProperty. An absent next or previous leaves
        // that field null.
        return Response<T>(
                next = next,
                previous = previous,
                results = results ?: throw missingProperty("results", "results", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Response<T>?) {
        // Writing a null Response throws unless the adapter is wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("next")
        nullableStringAdapter.toJson(writer, value_.next)
        writer.name("previous")
        nullableStringAdapter.toJson(writer, value_.previous)
        writer.name("results")
        listOfTNullableAnyAdapter.toJson(writer, value_.results)
        writer.endObject()
    }
}
