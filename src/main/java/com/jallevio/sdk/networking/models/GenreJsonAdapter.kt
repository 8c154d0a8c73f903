/*
 * Reads and writes a Genre as a JSON object whose id, name and imagebank are required and whose
 * is_primary is optional. Reading matches keys in any order against the options list and fills
 * nullable locals. It skips unknown keys and checks the required fields once the object is closed.
 * The nested imagebank value is handed to the adapter Moshi supplies for ImageBank, so errors
 * inside it surface from that adapter. Writing emits the four keys in a fixed order, with
 * is_primary as the JSON spelling of isPrimary.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GenreJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Genre>() {
    /**
     * Indices 0 to 3 follow this order, and is_primary is the only key whose spelling differs from
     * its property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "imagebank", "is_primary")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "id",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    private val imageBankAdapter: JsonAdapter<ImageBank> =
        moshi.adapter(
            ImageBank::class.java,
            emptySet(),
            "imagebank",
        )

    /**
     * The boxed Boolean type lets this adapter return null for a JSON null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isPrimary",
        )

    override fun toString(): String = StringBuilder(27).append("GeneratedJsonAdapter(").append("Genre").append(')').toString()

    override fun fromJson(reader: JsonReader): Genre {
        var id: Int? = null
        var name: String? = null
        var imagebank: ImageBank? = null
        var isPrimary: Boolean? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader,
                    )

                1 -> name =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader,
                    )

                2 -> imagebank =
                    imageBankAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "imagebank",
                        "imagebank",
                        reader,
                    )

                // Unlike the other keys, is_primary has no null check, so null or absent both
                // leave isPrimary null.
                3 -> isPrimary = nullableBooleanAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // For example, id 1, name Rock, an imagebank object and no is_primary give a Genre with
        // isPrimary null, while dropping name instead throws missingProperty.
        return Genre(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            imagebank = imagebank ?: throw Util.missingProperty("imagebank", "imagebank", reader),
            isPrimary = isPrimary,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Genre?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("imagebank")
        imageBankAdapter.toJson(writer, value.imagebank)
        // is_primary is always named even when null; whether a null pair appears depends on the
        // writer's serializeNulls setting.
        writer.name("is_primary")
        nullableBooleanAdapter.toJson(writer, value.isPrimary)
        writer.endObject()
    }
}
