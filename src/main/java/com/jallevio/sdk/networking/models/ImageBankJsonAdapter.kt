/*
 * Reads and writes an ImageBank as a JSON object with the required keys id, title and description.
 * Reading scans keys in any order, skips unknown ones and lets a repeated key overwrite the
 * earlier value. A key that is present but null throws unexpectedNull at once. A key that is
 * missing throws missingProperty only after the object is closed. Writing emits the keys in the
 * same fixed order.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageBankJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ImageBank>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "title", "description")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "id",
        )

    /**
     * This one string adapter serves both title and description.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )

    override fun toString(): String = StringBuilder(31).append("GeneratedJsonAdapter(").append("ImageBank").append(')').toString()

    override fun fromJson(reader: JsonReader): ImageBank {
        var id: Int? = null
        var title: String? = null
        var description: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // The index comes from the options order: id 0, title 1, description 2.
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

                1 -> title =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader,
                    )

                // For example, a description of null throws here with description named, even if
                // id and title were already read.
                2 -> description =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description",
                        "description",
                        reader,
                    )
            }
        }

        reader.endObject()

        // All three locals must be set; an object with only id and title fails on description.
        return ImageBank(
            id = id
                ?: throw Util.missingProperty(
                    "id",
                    "id",
                    reader,
                ),
            title = title
                ?: throw Util.missingProperty(
                    "title",
                    "title",
                    reader,
                ),
            description = description
                ?: throw Util.missingProperty(
                    "description",
                    "description",
                    reader,
                ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ImageBank?,
    ) {
        // Null is rejected; a caller that needs to write null wraps the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }
}
