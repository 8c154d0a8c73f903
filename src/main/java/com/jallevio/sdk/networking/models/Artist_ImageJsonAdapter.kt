/*
 * Converts between a JSON object with keys id, created, updated and image and an Artist.Image,
 * using Moshi. The constructor looks up each child adapter once. fromJson matches each key against
 * the options table, stores each value in a nullable local and builds the Artist.Image only after
 * the object is fully read. toJson writes the same four keys in a fixed order through the same
 * child adapters.
 */
package com.jallevio.sdk.networking.models

import java.util.Date
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Artist_ImageJsonAdapter(moshi: Moshi) : JsonAdapter<Artist.Image>() {
    /**
     * selectName returns the position in this list, so the order here must match the when branches
     * in fromJson: id is 0, created 1, updated 2, image 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "created", "updated", "image")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")
    /**
     * The created and updated fields share this single adapter. The lookup runs at construction,
     * so a Moshi with no Date adapter fails here rather than during a parse.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter<Date>(Date::class.java, emptySet(), "created")
    /**
     * The parameterized type passes the map's key and value types to Moshi, which a raw Map class
     * could not carry.
     */
    private val mapOfImageSizeImageAdapter: JsonAdapter<Map<ImageSize, Image>> = moshi.adapter<Map<ImageSize, Image>>(Types.newParameterizedType(Map::class.java, ImageSize::class.java, Image::class.java), emptySet(), "image")

    override fun toString(): String {
        val sdbItemImage = "Artist.Image"
        // The capacity is an exact fit: 21 characters for "GeneratedJsonAdapter(", 12 for
        // "Artist.Image" and 1 for the closing parenthesis make 34.
        val sdbItemImage1 = 34
        val sdbItemImage2 = StringBuilder(sdbItemImage1)
        return sdbItemImage2.append("GeneratedJsonAdapter(").append(sdbItemImage).append(')').toString()
    }

    override fun fromJson(reader: JsonReader): Artist.Image {
        var id: Int? = null
        reader.beginObject()
        var created: Date? = null
        var updated: Date? = null
        var image: Map<ImageSize, Image>? = null
        while (reader.hasNext()) {
            // A key not in options gives -1; both its name and its value are skipped, so extra
            // server fields are ignored. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    // An explicit JSON null fails at once with unexpectedNull. A key that never
                    // appears is caught after the loop with missingProperty instead.
                    id ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    created = dateAdapter.fromJson(reader)
                    created ?: throw Util.unexpectedNull("created", "created", reader)
                }
                2 -> {
                    updated = dateAdapter.fromJson(reader)
                    updated ?: throw Util.unexpectedNull("updated", "updated", reader)
                }
                3 -> {
                    image = mapOfImageSizeImageAdapter.fromJson(reader)
                    image ?: throw Util.unexpectedNull("image", "image", reader)
                }
                else -> continue
            }
        }
        // endObject consumes the closing brace, which leaves the reader after this object before
        // the constructor runs.
        reader.endObject()
        val constructor = Artist.Image(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            created = created ?: throw Util.missingProperty("created", "created", reader),
            updated = updated ?: throw Util.missingProperty("updated", "updated", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader),
        )
        return constructor
    }

    override fun toJson(writer: JsonWriter, value_: Artist.Image?) {
        // A null value has no JSON form here, so it raises NullPointerException; callers that need
        // nulls must use nullSafe().
        value_?.let {
            writer.beginObject()
            writer.name("id")
            intAdapter.toJson(writer, it.id)
            writer.name("created")
            dateAdapter.toJson(writer, it.created)
            writer.name("updated")
            dateAdapter.toJson(writer, it.updated)
            writer.name("image")
            mapOfImageSizeImageAdapter.toJson(writer, it.image)
            writer.endObject()
        } ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
}
