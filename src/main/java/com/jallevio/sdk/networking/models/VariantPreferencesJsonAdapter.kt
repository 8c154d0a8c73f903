/*
 * Converts VariantPreferences to and from a flat JSON object with Moshi. The constructor resolves
 * one adapter per value type from the supplied Moshi instance. fromJson streams the object key by
 * key into local nullable variables and builds VariantPreferences only after the closing brace is
 * consumed, while toJson writes all eight keys back in a fixed order. All eight properties are
 * required and non-null, so either a JSON null or an absent key fails the read.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.util.Date

class VariantPreferencesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VariantPreferences>() {
    /**
     * selectName returns a key's index in this list, and the when branches in fromJson are
     * numbered to match. A new key must be appended here and given a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "created", "updated", "variant",
            "is_default", "track", "tempo", "pitch")

    /**
     * Resolved once and shared by all four Int properties, which are id, variant, tempo and pitch,
     * not just id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "id")

    /**
     * Shared by created and updated. Their wire format is whatever Date adapter the supplied Moshi
     * instance resolves.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
            "created")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isDefault")

    private val trackVersionAdapter: JsonAdapter<VariantPreferences.TrackVersion> =
            moshi.adapter(VariantPreferences.TrackVersion::class.java, emptySet(), "track")

    override fun fromJson(reader: JsonReader): VariantPreferences {
        var id: Int? = null
        var created: Date? = null
        var updated: Date? = null
        var variant: Int? = null
        var isDefault: Boolean? = null
        var track: VariantPreferences.TrackVersion? = null
        var tempo: Int? = null
        var pitch: Int? = null
        reader.beginObject()
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options, such as {"note":"x"}, make selectName return -1. Both
                    // the name and its value are skipped, so the reader stays aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null fails at once, before the rest of the object is read. For
                // example, {"tempo":null} throws in branch 6 and names tempo.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> created = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created",
                        "created", reader)
                2 -> updated = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updated",
                        "updated", reader)
                3 -> variant = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variant",
                        "variant", reader)
                4 -> isDefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefault",
                        "is_default", reader)
                5 -> track = trackVersionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("track",
                        "track", reader)
                6 -> tempo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tempo",
                        "tempo", reader)
                7 -> pitch = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pitch",
                        "pitch", reader)
            }
        }
        reader.endObject()
        // A missing key is detected only here, after endObject. An object lacking pitch is read to
        // the end, and then missingProperty reports pitch by both its Kotlin name and its JSON
        // key.
        return VariantPreferences(
                id ?: throw Util.missingProperty("id", "id", reader),
                created ?: throw Util.missingProperty("created", "created", reader),
                updated ?: throw Util.missingProperty("updated", "updated", reader),
                variant ?: throw Util.missingProperty("variant", "variant", reader),
                isDefault ?: throw Util.missingProperty("isDefault", "is_default", reader),
                track ?: throw Util.missingProperty("track", "track", reader),
                tempo ?: throw Util.missingProperty("tempo", "tempo", reader),
                pitch ?: throw Util.missingProperty("pitch", "pitch", reader)
                )
    }

    /**
     * Writes keys in the same order as options and maps isDefault back to is_default, so the
     * output reads back through fromJson.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: VariantPreferences?) {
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
        writer.name("variant")
        intAdapter.toJson(writer, value_.variant)
        writer.name("is_default")
        booleanAdapter.toJson(writer, value_.isDefault)
        writer.name("track")
        trackVersionAdapter.toJson(writer, value_.track)
        writer.name("tempo")
        intAdapter.toJson(writer, value_.tempo)
        writer.name("pitch")
        intAdapter.toJson(writer, value_.pitch)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(VariantPreferences)"
    }
}
