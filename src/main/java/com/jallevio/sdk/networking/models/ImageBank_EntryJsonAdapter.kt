/*
 * Reads and writes an ImageBank.Entry as a JSON object with the keys id, image and moods, handing
 * each value to an adapter taken from the Moshi instance at construction. fromJson accepts the
 * keys in any order and collects each value in a nullable local. It builds the entry only after
 * endObject, so a missing key is reported after the whole object has been consumed. toJson writes
 * the three keys in fixed order, with the image map keyed through the ImageSize enum's JSON names
 * and each moods element passed through the Mood adapter.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ImageBank_EntryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ImageBank.Entry>() {
    /**
     * selectName returns the index of a name in this list, so the when branches 0, 1 and 2 below
     * must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "image", "moods")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "id")

    private val mapOfImageSizeImageAdapter: JsonAdapter<Map<ImageSize, Image>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, ImageSize::class.java, Image::class.java),
        emptySet(), "image")

    private val listOfMoodAdapter: JsonAdapter<List<ImageBank.Entry.Mood>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ImageBank.Entry.Mood::class.java),
        emptySet(), "moods")

    /**
     * The capacity 37 is the exact length of the result: 21 characters for the prefix, 15 for
     * ImageBank.Entry and one for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ImageBank.Entry").append(')')
    }

    override fun fromJson(reader: JsonReader): ImageBank.Entry {
        var id: Int? = null
        var image: Map<ImageSize, Image>? = null
        var moods: List<ImageBank.Entry.Mood>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value overwrites the earlier one. An explicit
                // JSON null throws here instead of being treated as absent.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> image = mapOfImageSizeImageAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("image", "image", reader)
                2 -> moods = listOfMoodAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("moods", "moods", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ImageBank.Entry(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader),
            moods = moods ?: throw Util.missingProperty("moods", "moods", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ImageBank.Entry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("image")
        mapOfImageSizeImageAdapter.toJson(writer, value_.image)
        writer.name("moods")
        listOfMoodAdapter.toJson(writer, value_.moods)
        writer.endObject()
    }
}
