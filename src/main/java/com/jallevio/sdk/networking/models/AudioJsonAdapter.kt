/*
 * Converts between a JSON object and Audio with Moshi. It uses one shared adapter each for Int,
 * String and Audio.Version, all looked up once at construction. fromJson reads keys in any order
 * into nullable locals, skips unknown keys, and builds Audio only after the whole object is read.
 * Every one of the nine fields is required and must not be null. toJson writes the nine keys in a
 * fixed order using the same JSON names, so output can be read back.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioJsonAdapter(moshi: Moshi) : JsonAdapter<Audio>() {
    /**
     * The when branches in fromJson depend on these positions: type is 3 and resource_id is 8.
     * resource_id is the JSON spelling of the resourceId property, in both directions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "file", "bitrate", "type", "pitch", "mimetype", "start", "end", "resource_id")
    /**
     * This one instance decodes id, bitrate, pitch, start and end, even though it is requested
     * under the name of the first.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "file")
    /**
     * Audio.Version turns song-cover and song-normal into VOCAL and INSTRUMENTAL.
     */
    private val versionAdapter: JsonAdapter<Audio.Version> = moshi.adapter<Audio.Version>(Audio.Version::class.java, emptySet(), "type")

    override fun toString(): String {
        val sdbItemImage = "Audio"
        // 21 characters for "GeneratedJsonAdapter(", plus 5 for "Audio" and 1 for ")", give 27,
        // the exact length of the result.
        val sdbItemImage1 = 27
        val sdbItemImage2 = StringBuilder(sdbItemImage1)
        return sdbItemImage2.append("GeneratedJsonAdapter(").append(sdbItemImage).append(')').toString()
    }

    override fun fromJson(reader: JsonReader): Audio {
        var id: Int? = null
        reader.beginObject()
        var file: String? = null
        var bitrate: Int? = null
        var pitch: Int? = null
        var mimetype: String? = null
        var start: Int? = null
        var end: Int? = null
        var type: Audio.Version? = null
        var resourceId: String? = null
        while (reader.hasNext()) {
            // Unlike the other adapters, this when has no else branch. Every index selectName can
            // return, -1 through 8, already has a branch.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key has to consume both its name and its value, or the next
                    // hasNext and selectName would read the wrong token.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    id ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    file = stringAdapter.fromJson(reader)
                    // Error messages name the Kotlin property file_ and the JSON key file as they
                    // stand.
                    file ?: throw Util.unexpectedNull("file_", "file", reader)
                }
                2 -> {
                    bitrate = intAdapter.fromJson(reader)
                    bitrate ?: throw Util.unexpectedNull("bitrate", "bitrate", reader)
                }
                3 -> {
                    // A string that matches neither song-cover nor song-normal fails inside
                    // versionAdapter before this null check runs.
                    type = versionAdapter.fromJson(reader)
                    type ?: throw Util.unexpectedNull("type", "type", reader)
                }
                4 -> {
                    pitch = intAdapter.fromJson(reader)
                    pitch ?: throw Util.unexpectedNull("pitch", "pitch", reader)
                }
                5 -> {
                    mimetype = stringAdapter.fromJson(reader)
                    mimetype ?: throw Util.unexpectedNull("mimetype", "mimetype", reader)
                }
                6 -> {
                    start = intAdapter.fromJson(reader)
                    start ?: throw Util.unexpectedNull("start", "start", reader)
                }
                7 -> {
                    end = intAdapter.fromJson(reader)
                    end ?: throw Util.unexpectedNull("end", "end", reader)
                }
                8 -> {
                    resourceId = stringAdapter.fromJson(reader)
                    // Error messages carry both spellings, the property resourceId and the JSON
                    // key resource_id.
                    resourceId ?: throw Util.unexpectedNull("resourceId", "resource_id", reader)
                }
            }
        }
        reader.endObject()
        // Each field left null by the loop means its key never appeared; the first such field in
        // this order is reported by missingProperty.
        val constructor = Audio(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            file = file ?: throw Util.missingProperty("file_", "file", reader),
            bitrate = bitrate ?: throw Util.missingProperty("bitrate", "bitrate", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            pitch = pitch ?: throw Util.missingProperty("pitch", "pitch", reader),
            mimetype = mimetype ?: throw Util.missingProperty("mimetype", "mimetype", reader),
            start = start ?: throw Util.missingProperty("start", "start", reader),
            end = end ?: throw Util.missingProperty("end", "end", reader),
            resourceId = resourceId ?: throw Util.missingProperty("resourceId", "resource_id", reader),
        )
        return constructor
    }

    override fun toJson(writer: JsonWriter, value_: Audio?) {
        // A null Audio throws NullPointerException. Use nullSafe() to write null instead.
        value_?.let {
            writer.beginObject()
            writer.name("id")
            intAdapter.toJson(writer, it.id)
            writer.name("file")
            stringAdapter.toJson(writer, it.file)
            writer.name("bitrate")
            intAdapter.toJson(writer, it.bitrate)
            writer.name("type")
            versionAdapter.toJson(writer, it.type)
            writer.name("pitch")
            intAdapter.toJson(writer, it.pitch)
            writer.name("mimetype")
            stringAdapter.toJson(writer, it.mimetype)
            writer.name("start")
            intAdapter.toJson(writer, it.start)
            writer.name("end")
            intAdapter.toJson(writer, it.end)
            writer.name("resource_id")
            stringAdapter.toJson(writer, it.resourceId)
            writer.endObject()
        } ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
}
