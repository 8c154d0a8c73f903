/*
 * Converts Venue to and from JSON with Moshi, using the sixteen keys listed in options. Nested
 * values are delegated to adapters resolved once at construction from the given Moshi instance;
 * these cover opening hours, images, location and queues. fromJson collects values in local
 * variables while scanning the object and builds Venue only after endObject. toJson emits every
 * key in the options order. Required properties reject both a JSON null and a missing key. The
 * keys description, address, city, zipcode, country, image and canonical_url accept either case
 * and yield null.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.util.Date

class VenueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Venue>() {
    /**
     * Each index in this list is wired to a when branch in fromJson. Reordering keys without
     * renumbering those branches would put values into the wrong properties; for example, index 5
     * (address) fills streetAddress.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "created", "updated", "name", "description",
            "address", "city", "zipcode", "country", "opening_hours", "is_private", "image", "location",
            "queues", "canonical_url", "resource_id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "id")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
            "created")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    /**
     * This is the same String lookup as stringAdapter but typed String?, so null results pass
     * through. It serves description, address, city, zipcode, country and canonical_url.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "description")

    /**
     * Types.newParameterizedType builds the full List<OpeningHours> type, so Moshi resolves an
     * adapter that decodes each element as OpeningHours.
     */
    private val listOfOpeningHoursAdapter: JsonAdapter<List<OpeningHours>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, OpeningHours::class.java),
            emptySet(), "openingHours")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isPrivate")

    /**
     * Built as Map<ImageSize, Image>, so each JSON object key is converted through ImageSize and
     * each value is read as an Image. The whole map may be null.
     */
    private val nullableMapOfImageSizeImageAdapter: JsonAdapter<Map<ImageSize, Image>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, ImageSize::class.java,
                    Image::class.java), emptySet(), "image")

    private val locationAdapter: JsonAdapter<Location> = moshi.adapter(Location::class.java,
            emptySet(), "location")

    private val listOfVenueQueueAdapter: JsonAdapter<List<VenueQueue>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, VenueQueue::class.java),
            emptySet(), "queues")

    override fun fromJson(reader: JsonReader): Venue {
        var id: Int? = null
        var created: Date? = null
        var updated: Date? = null
        var name: String? = null
        var description: String? = null
        var streetAddress: String? = null
        var city: String? = null
        var postalCode: String? = null
        var country: String? = null
        var openingHours: List<OpeningHours>? = null
        var isPrivate: Boolean? = null
        var image: Map<ImageSize, Image>? = null
        var location: Location? = null
        var queues: List<VenueQueue>? = null
        var canonicalURL: String? = null
        var resourceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognized keys are skipped together with their values, so extra fields do
                    // not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> created = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created",
                        "created", reader)
                2 -> updated = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updated",
                        "updated", reader)
                3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                // Optional fields take whatever the adapter returns, so an explicit null and an
                // absent key both end as null. For example, {"city":null} leaves city null without
                // error.
                4 -> description = nullableStringAdapter.fromJson(reader)
                5 -> streetAddress = nullableStringAdapter.fromJson(reader)
                6 -> city = nullableStringAdapter.fromJson(reader)
                7 -> postalCode = nullableStringAdapter.fromJson(reader)
                8 -> country = nullableStringAdapter.fromJson(reader)
                // An empty array is accepted and gives an empty list; only null or a missing key
                // fails.
                9 -> openingHours = listOfOpeningHoursAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("openingHours", "opening_hours", reader)
                10 -> isPrivate = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isPrivate", "is_private", reader)
                11 -> image = nullableMapOfImageSizeImageAdapter.fromJson(reader)
                12 -> location = locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "location", "location", reader)
                13 -> queues = listOfVenueQueueAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("queues", "queues", reader)
                14 -> canonicalURL = nullableStringAdapter.fromJson(reader)
                // resource_id is required like name, so a null here throws at once and names both
                // resourceId and resource_id.
                15 -> resourceId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("resourceId", "resource_id", reader)
            }
        }
        reader.endObject()
        // Missing required values throw in constructor argument order. When several are absent,
        // the earliest one is reported; for example, id is reported before name.
        return Venue(
                id ?: throw Util.missingProperty("id", "id", reader),
                created ?: throw Util.missingProperty("created", "created", reader),
                updated ?: throw Util.missingProperty("updated", "updated", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                description,
                streetAddress,
                city,
                postalCode,
                country,
                openingHours ?: throw Util.missingProperty("openingHours", "opening_hours",
                        reader),
                isPrivate ?: throw Util.missingProperty("isPrivate", "is_private", reader),
                image,
                location ?: throw Util.missingProperty("location", "location", reader),
                queues ?: throw Util.missingProperty("queues", "queues", reader),
                canonicalURL,
                resourceId ?: throw Util.missingProperty("resourceId", "resource_id", reader)
                )
    }

    /**
     * Property names map back to their JSON keys here, such as streetAddress to address,
     * postalCode to zipcode and canonicalURL to canonical_url. This keeps the output readable by
     * fromJson.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: Venue?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("created")
        dateAdapter.toJson(writer, value_.created)
        writer.name("updated")
        dateAdapter.toJson(writer, value_.updated)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        // For a null optional value the nullable adapter writes null. The writer's serializeNulls
        // setting decides whether that key appears as null or is dropped.
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value_.streetAddress)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("zipcode")
        nullableStringAdapter.toJson(writer, value_.postalCode)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.name("opening_hours")
        listOfOpeningHoursAdapter.toJson(writer, value_.openingHours)
        writer.name("is_private")
        booleanAdapter.toJson(writer, value_.isPrivate)
        writer.name("image")
        nullableMapOfImageSizeImageAdapter.toJson(writer, value_.image)
        writer.name("location")
        locationAdapter.toJson(writer, value_.location)
        writer.name("queues")
        listOfVenueQueueAdapter.toJson(writer, value_.queues)
        writer.name("canonical_url")
        nullableStringAdapter.toJson(writer, value_.canonicalURL)
        writer.name("resource_id")
        stringAdapter.toJson(writer, value_.resourceId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Venue)"
    }
}
