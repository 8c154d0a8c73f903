/*
 * Moshi adapter for VenueStatus that matches the names id and queues by index, stores each in a
 * local and builds the model once the object ends. Both fields are required: a JSON null throws at
 * the key, and an absent key throws after endObject. Unknown keys are skipped, and writing always
 * emits both keys in the same order.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VenueStatusJsonAdapter(moshi: Moshi) : JsonAdapter<VenueStatus>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("id",
            "queues")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    /**
     * Types.newParameterizedType keeps the element type, so Moshi resolves a list adapter that
     * parses each element as SimpleVenueQueue rather than as a raw List.
     */
    private val listOfSimpleVenueQueueAdapter: JsonAdapter<List<SimpleVenueQueue>> = moshi.adapter(Types.newParameterizedType(List::class.java, SimpleVenueQueue::class.java), emptySet(), "queues")


    override fun fromJson(reader: JsonReader): VenueStatus? {
        reader.beginObject()
        var id: Int? = null
        var queues: List<SimpleVenueQueue>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> queues = listOfSimpleVenueQueueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("queues", "queues", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VenueStatus(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            queues = queues ?: throw Util.missingProperty("queues", "queues", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VenueStatus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("queues")
        listOfSimpleVenueQueueAdapter.toJson(writer, value_.queues)

        writer.endObject()
    }

    /**
     * Capacity 33 is the exact text length: 21 for the prefix, plus 11 for VenueStatus, plus 1.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("VenueStatus").append(')')
    }
}
