/*
 * Converts between a three-key JSON object and Catalog with Moshi. fromJson takes id, name and
 * prefix in any order, ignores unknown keys and rejects explicit nulls at once. It builds the
 * Catalog only after endObject, when a missing key is reported. toJson writes the same keys back
 * in a fixed order.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CatalogJsonAdapter(moshi: Moshi) : JsonAdapter<Catalog>() {
    /**
     * Positions 0, 1 and 2 here are the branch values in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "prefix")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")
    /**
     * One String adapter serves both name and prefix.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "name")

    override fun toString(): String {
        val sdbItemImage = "Catalog"
        // 21 characters for "GeneratedJsonAdapter(", plus 7 for "Catalog" and 1 for ")", make 29.
        val sdbItemImage1 = 29
        val sdbItemImage2 = StringBuilder(sdbItemImage1)
        return sdbItemImage2.append("GeneratedJsonAdapter(").append(sdbItemImage).append(')').toString()
    }

    override fun fromJson(reader: JsonReader): Catalog {
        var id: Int? = null
        reader.beginObject()
        var name: String? = null
        var prefix: String? = null
        while (reader.hasNext()) {
            // -1 marks a key not listed in options; its name and value are both skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    id ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    name ?: throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> {
                    prefix = stringAdapter.fromJson(reader)
                    // For example, {"id":1,"name":"A","prefix":null} fails here, but
                    // {"id":1,"name":"A"} fails later with missingProperty.
                    prefix ?: throw Util.unexpectedNull("prefix", "prefix", reader)
                }
                else -> continue
            }
        }
        reader.endObject()
        // Fields are checked in constructor order, so when several are absent, id is reported
        // before name and name before prefix.
        val constructor = Catalog(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            prefix = prefix ?: throw Util.missingProperty("prefix", "prefix", reader),
        )
        return constructor
    }

    override fun toJson(writer: JsonWriter, value_: Catalog?) {
        // Throws NullPointerException for a null Catalog; nullSafe() lets a null be written
        // instead.
        value_?.let {
            writer.beginObject()
            writer.name("id")
            intAdapter.toJson(writer, it.id)
            writer.name("name")
            stringAdapter.toJson(writer, it.name)
            writer.name("prefix")
            stringAdapter.toJson(writer, it.prefix)
            writer.endObject()
        } ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
}
