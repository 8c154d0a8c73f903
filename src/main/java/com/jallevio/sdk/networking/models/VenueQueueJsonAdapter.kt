/*
 * Converts VenueQueue to and from JSON with Moshi's streaming reader and writer. Delegate adapters
 * for each value type are looked up once from the Moshi instance at construction and reused for
 * every field of that type. fromJson walks the object and matches each key against a fixed option
 * list by index. It keeps values in nullable locals, then builds the data class, failing when a
 * required key is null or missing. toJson writes all nine keys in one fixed order.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class VenueQueueJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VenueQueue>() {
    /**
     * Order matters: each name's index here is the branch number matched in fromJson, so inserting
     * or reordering entries must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "description",
        "location",
        "opening_hours",
        "queue_size",
        "queue_duration",
        "accepts_requests",
        "resource_id",
    )
    /**
     * Shared by id, queue_size and queue_duration; likewise stringAdapter serves both name and
     * resource_id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id",
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name",
    )
    /**
     * Kept apart from stringAdapter because description is the only field allowed to decode to
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "description",
    )
    private val locationAdapter: JsonAdapter<Location> = moshi.adapter(
        Location::class.java,
        emptySet(),
        "location",
    )
    /**
     * Built with Types.newParameterizedType so Moshi resolves an adapter for a List of
     * OpeningHours rather than a raw List.
     */
    private val listOfOpeningHoursAdapter: JsonAdapter<List<OpeningHours>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, OpeningHours::class.java),
        emptySet(),
        "openingHours",
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isAcceptingRequests",
    )

    /**
     * Produces the text GeneratedJsonAdapter(VenueQueue); 32 is only the builder's starting
     * capacity.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("VenueQueue").append(')')
    }

    override fun fromJson(reader: JsonReader): VenueQueue {
        // Each field starts as null, so a null local after the loop means the key never appeared.
        var id: Int? = null
        var name: String? = null
        var description: String? = null
        var location: Location? = null
        var openingHours: List<OpeningHours>? = null
        var size: Int? = null
        var duration: Int? = null
        var isAcceptingRequests: Boolean? = null
        var resourceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value are consumed, so unknown keys are tolerated
                    // rather than rejected.
                    reader.skipValue()
                }
                // Required fields throw at once when the JSON value is an explicit null; if a key
                // repeats, the later value overwrites the earlier one.
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader,
                    )
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader,
                    )
                }
                // An explicit null and an absent key both leave description as null.
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    location = locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "location",
                        "location",
                        reader,
                    )
                }
                4 -> {
                    openingHours = listOfOpeningHoursAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("openingHours", "opening_hours", reader)
                }
                // For example, {"queue_size": null} reaches this branch with index 5 and throws,
                // naming property size and JSON key queue_size.
                5 -> {
                    size = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "size",
                        "queue_size",
                        reader,
                    )
                }
                6 -> {
                    duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "duration",
                        "queue_duration",
                        reader,
                    )
                }
                7 -> {
                    isAcceptingRequests = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isAcceptingRequests",
                        "accepts_requests",
                        reader,
                    )
                }
                8 -> {
                    resourceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "resourceId",
                        "resource_id",
                        reader,
                    )
                }
            }
        }
        reader.endObject()
        // Missing required keys are reported only here, after the whole object has been read;
        // description is the one field with no check.
        return VenueQueue(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            description = description,
            location = location ?: throw Util.missingProperty("location", "location", reader),
            openingHours = openingHours ?: throw Util.missingProperty("openingHours", "opening_hours", reader),
            size = size ?: throw Util.missingProperty("size", "queue_size", reader),
            duration = duration ?: throw Util.missingProperty("duration", "queue_duration", reader),
            isAcceptingRequests = isAcceptingRequests ?: throw Util.missingProperty(
                "isAcceptingRequests",
                "accepts_requests",
                reader,
            ),
            resourceId = resourceId ?: throw Util.missingProperty("resourceId", "resource_id", reader),
        )
    }

    /**
     * A null value is rejected; callers that need nullable output must wrap this adapter with
     * nullSafe, as the message says.
     */
    override fun toJson(writer: JsonWriter, value: VenueQueue?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        // The description key is named even when its value is null; that null is then passed to
        // the nullable adapter.
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("location")
        locationAdapter.toJson(writer, value.location)
        writer.name("opening_hours")
        listOfOpeningHoursAdapter.toJson(writer, value.openingHours)
        writer.name("queue_size")
        intAdapter.toJson(writer, value.size)
        writer.name("queue_duration")
        intAdapter.toJson(writer, value.duration)
        writer.name("accepts_requests")
        booleanAdapter.toJson(writer, value.isAcceptingRequests)
        writer.name("resource_id")
        stringAdapter.toJson(writer, value.resourceId)
        writer.endObject()
    }
}
