package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CopyrightJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Copyright>() {
    /**
     * The order of this list fixes the indices selectName returns (id 0, name 1, role 2), so
     * reordering it breaks the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "role")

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

    private val roleAdapter: JsonAdapter<Copyright.Role> =
        moshi.adapter(
            Copyright.Role::class.java,
            emptySet(),
            "role",
        )

    override fun toString(): String = StringBuilder(31).append("GeneratedJsonAdapter(").append("Copyright").append(')').toString()

    override fun fromJson(reader: JsonReader): Copyright {
        var id: Int? = null

        var name: String? = null

        var role: Copyright.Role? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key returns -1, and both its name and its value must be skipped
                    // to keep the reader on the next pair.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for a present key fails here, apart from an absent key,
                // which fails after the loop.
                0 ->
                    id =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "id",
                                "id",
                                reader,
                            )

                1 ->
                    name =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "name",
                                "name",
                                reader,
                            )

                2 ->
                    role =
                        roleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "role",
                                "role",
                                reader,
                            )
            }
        }

        reader.endObject()

        // A local that is still null means its key never appeared; for example, an object holding
        // only id and name throws missingProperty for role.
        return Copyright(
            id = id
                ?: throw Util.missingProperty(
                    "id",
                    "id",
                    reader,
                ),
            name = name
                ?: throw Util.missingProperty(
                    "name",
                    "name",
                    reader,
                ),
            role = role
                ?: throw Util.missingProperty(
                    "role",
                    "role",
                    reader,
                ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Copyright?,
    ) {
        // Null is rejected outright; a caller that needs null output wraps this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("role")
        roleAdapter.toJson(writer, value.role)
        writer.endObject()
    }
}
