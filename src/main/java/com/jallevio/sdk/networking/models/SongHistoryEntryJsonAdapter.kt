/*
 * Converts SongHistoryEntry to and from JSON objects with the keys id, created, updated and song.
 * Reading walks the object once, matches each key by its position in options and hands the value
 * to an int, Date or Song adapter taken from the given Moshi. Writing emits the same four keys in
 * that order, so date and song formats depend on what that Moshi instance supplies.
 */
package com.jallevio.sdk.networking.models

import java.util.Date
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SongHistoryEntryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SongHistoryEntry>() {
    /**
     * Each name's index here is the branch number selectName returns in fromJson, so reordering
     * the names means changing the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "created",
        "updated",
        "song")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "id")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java,
        emptySet(), "created")

    private val songAdapter: JsonAdapter<Song> = moshi.adapter(Song::class.java,
        emptySet(), "song")

    override fun fromJson(reader: JsonReader): SongHistoryEntry {
        // These nullable locals record which keys were seen, and a key that appears twice keeps
        // its last value.
        var id: Int? = null
        var created: Date? = null
        var updated: Date? = null
        var song: Song? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null fails here, while an absent key fails only after the loop.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> created = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created", "created", reader)
                2 -> updated = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updated", "updated", reader)
                3 -> song = songAdapter.fromJson(reader) ?: throw Util.unexpectedNull("song", "song", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If any of the four keys is missing from the object, reading fails with a
        // missing-property error instead of using a default.
        return SongHistoryEntry(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            created = created ?: throw Util.missingProperty("created", "created", reader),
            updated = updated ?: throw Util.missingProperty("updated", "updated", reader),
            song = song ?: throw Util.missingProperty("song", "song", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SongHistoryEntry?) {
        // Null values are rejected, so callers that need to write null must wrap this adapter with
        // nullSafe.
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
        writer.name("song")
        songAdapter.toJson(writer, value.song)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SongHistoryEntry").append(')')
    }
}
