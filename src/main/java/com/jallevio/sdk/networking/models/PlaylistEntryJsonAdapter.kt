/*
 * Converts a playlist entry between a JSON object and a PlaylistEntry, reading keys in any order
 * and writing all eight keys in a fixed order. fromJson matches each key against the options table
 * and decodes its value into a local, using the adapter for that property's type. It builds the
 * entry only after the object closes, so both null values and missing keys make the read fail.
 * toJson writes the same key names, including resource_id for resourceId, so fromJson can read its
 * output back. The child adapters are resolved once from the given Moshi when the adapter is
 * constructed, then reused for every call.
 */
package com.jallevio.sdk.networking.models

import java.util.Date
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PlaylistEntryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PlaylistEntry>() {
    /**
     * The key order here fixes the indexes that selectName returns, so the when branches in
     * fromJson must be renumbered if a key is added or moved; resource_id is index 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "created", "updated", "position", "song", "user", "variant", "resource_id",
    )
    /**
     * Shared by id and position, even though only id is named in this call.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "id",
    )
    /**
     * Decodes both created and updated.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(
        Date::class.java,
        emptySet(),
        "created",
    )
    private val songAdapter: JsonAdapter<Song> = moshi.adapter(
        Song::class.java,
        emptySet(),
        "song",
    )
    private val userAdapter: JsonAdapter<User> = moshi.adapter(
        User::class.java,
        emptySet(),
        "user",
    )
    private val variantAdapter: JsonAdapter<Variant> = moshi.adapter(
        Variant::class.java,
        emptySet(),
        "variant",
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "resourceId",
    )

    /**
     * Each property goes into a nullable local first. If a key repeats, the later value overwrites
     * the earlier one, so the last one in the object wins.
     */
    override fun fromJson(reader: JsonReader): PlaylistEntry {
        var id: Int? = null
        var created: Date? = null
        var updated: Date? = null
        var position: Int? = null
        var song: Song? = null
        var user: User? = null
        var variant: Variant? = null
        var resourceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Every property is required: a JSON null throws right away, and the error
                    // reports the property name, the JSON name and the reader's path.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader,
                    )
                }
                1 -> {
                    created = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "created", "created", reader,
                    )
                }
                2 -> {
                    updated = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "updated", "updated", reader,
                    )
                }
                3 -> {
                    position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "position", "position", reader,
                    )
                }
                4 -> {
                    song = songAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "song", "song", reader,
                    )
                }
                5 -> {
                    user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "user", "user", reader,
                    )
                }
                6 -> {
                    variant = variantAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "variant", "variant", reader,
                    )
                }
                7 -> {
                    // The JSON key differs from the Kotlin name, so both are given for the error
                    // message.
                    resourceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "resourceId", "resource_id", reader,
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name and then the value keeps the reader aligned on the next
                    // key, whatever type or nesting depth the unknown value has.
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the checks below, so a missing key is reported only after
        // the whole object has been consumed. For example, an object lacking user throws
        // missingProperty for user, not unexpectedNull.
        reader.endObject()
        return PlaylistEntry(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            created = created ?: throw Util.missingProperty("created", "created", reader),
            updated = updated ?: throw Util.missingProperty("updated", "updated", reader),
            position = position ?: throw Util.missingProperty("position", "position", reader),
            song = song ?: throw Util.missingProperty("song", "song", reader),
            user = user ?: throw Util.missingProperty("user", "user", reader),
            variant = variant ?: throw Util.missingProperty("variant", "variant", reader),
            resourceId = resourceId ?: throw Util.missingProperty(
                "resourceId", "resource_id", reader,
            ),
        )
    }

    /**
     * Writing requires a non-null value; callers who need to write null must wrap this adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: PlaylistEntry?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("created")
        dateAdapter.toJson(writer, value.created)
        writer.name("updated")
        dateAdapter.toJson(writer, value.updated)
        writer.name("position")
        intAdapter.toJson(writer, value.position)
        writer.name("song")
        songAdapter.toJson(writer, value.song)
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.name("variant")
        variantAdapter.toJson(writer, value.variant)
        // Written under resource_id to match the key that fromJson reads.
        writer.name("resource_id")
        stringAdapter.toJson(writer, value.resourceId)
        writer.endObject()
    }

    /**
     * The 35-character capacity is exact: 21 for the prefix, 13 for PlaylistEntry and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PlaylistEntry").append(')')
    }
}
