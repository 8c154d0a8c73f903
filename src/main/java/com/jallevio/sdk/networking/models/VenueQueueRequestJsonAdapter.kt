/*
 * Moshi adapter that reads and writes VenueQueueRequest by matching twelve JSON names against a
 * fixed Options table. It keeps each value in a local until the object closes, then builds the
 * model in one call. Every field except until_showtime and singers_before_you is required: an
 * explicit null fails at once, and a missing key fails after the object ends. Delegate adapters
 * are fetched once at construction and shared by fields of the same type.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VenueQueueRequestJsonAdapter(moshi: Moshi) : JsonAdapter<VenueQueueRequest>() {

    /**
     * selectName returns the matched name's position in this list, so the order must match the
     * branch numbers in fromJson. Inserting a name in the middle would shift every later field.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "state",
            "pitch",
            "tempo",
            "singer",
            "singer_name",
            "song",
            "until_showtime",
            "singers_before_you",
            "variant",
            "queue",
            "resource_id"
        )

    /**
     * Reused for id, singer_name and resource_id; the intAdapter below likewise serves both pitch
     * and tempo.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val stateAdapter: JsonAdapter<VenueQueueRequest.State> = moshi.adapter(VenueQueueRequest.State::class.java, emptySet(), "state")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "pitch")
    private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "singer")
    private val requestedSongAdapter: JsonAdapter<RequestedSong> = moshi.adapter(RequestedSong::class.java, emptySet(), "song")
    /**
     * Uses the boxed Integer so a JSON null decodes to null instead of failing; it serves both
     * until_showtime and singers_before_you.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "minutesUntilStart")
    private val variantAdapter: JsonAdapter<Variant> = moshi.adapter(Variant::class.java, emptySet(), "variant")
    private val venueQueueAdapter: JsonAdapter<VenueQueue> = moshi.adapter(VenueQueue::class.java, emptySet(), "queue")

    override fun fromJson(reader: JsonReader): VenueQueueRequest? {
        reader.beginObject()
        var id: String? = null
        var state: VenueQueueRequest.State? = null
        var pitch: Int? = null
        var tempo: Int? = null
        var singer: User? = null
        var singerPseudonym: String? = null
        var song: RequestedSong? = null
        var minutesUntilStart: Int? = null
        var singersAhead: Int? = null
        var variant: Variant? = null
        var queue: VenueQueue? = null
        var resourceId: String? = null
        // Keys may arrive in any order, and a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null for a required field throws right away, naming both the Kotlin property
                // and the JSON key, for example singerPseudonym and singer_name.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> state = stateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                2 -> pitch = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pitch", "pitch", reader)
                3 -> tempo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tempo", "tempo", reader)
                4 -> singer = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("singer", "singer", reader)
                5 -> singerPseudonym = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("singerPseudonym", "singer_name", reader)
                6 -> song = requestedSongAdapter.fromJson(reader) ?: throw Util.unexpectedNull("song", "song", reader)
                // These two stay null whether the JSON gives null or omits the key, so neither
                // case throws.
                7 -> minutesUntilStart = nullableIntAdapter.fromJson(reader)
                8 -> singersAhead = nullableIntAdapter.fromJson(reader)
                9 -> variant = variantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variant", "variant", reader)
                10 -> queue = venueQueueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("queue", "queue", reader)
                11 -> resourceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resourceId", "resource_id", reader)
                -1 -> {
                    // Unmatched names return -1; skipping both the name and its whole value keeps
                    // the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys are caught only here, after endObject, so one absent field fails
        // the whole object.
        return VenueQueueRequest(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            state = state ?: throw Util.missingProperty("state", "state", reader),
            pitch = pitch ?: throw Util.missingProperty("pitch", "pitch", reader),
            tempo = tempo ?: throw Util.missingProperty("tempo", "tempo", reader),
            singer = singer ?: throw Util.missingProperty("singer", "singer", reader),
            singerPseudonym = singerPseudonym ?: throw Util.missingProperty("singerPseudonym", "singer_name", reader),
            song = song ?: throw Util.missingProperty("song", "song", reader),
            minutesUntilStart = minutesUntilStart,
            singersAhead = singersAhead,
            variant = variant ?: throw Util.missingProperty("variant", "variant", reader),
            queue = queue ?: throw Util.missingProperty("queue", "queue", reader),
            resourceId = resourceId ?: throw Util.missingProperty("resourceId", "resource_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VenueQueueRequest?) {
        if (value_ == null) {
            // Null input is rejected; callers that need null output wrap the adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("state")
        stateAdapter.toJson(writer, value_.state)
        writer.name("pitch")
        intAdapter.toJson(writer, value_.pitch)
        writer.name("tempo")
        intAdapter.toJson(writer, value_.tempo)
        writer.name("singer")
        userAdapter.toJson(writer, value_.singer)
        writer.name("singer_name")
        stringAdapter.toJson(writer, value_.singerPseudonym)
        writer.name("song")
        requestedSongAdapter.toJson(writer, value_.song)
        writer.name("until_showtime")
        // A null here goes to the nullable adapter; the writer's serializeNulls setting decides
        // whether the key is kept.
        nullableIntAdapter.toJson(writer, value_.minutesUntilStart)
        writer.name("singers_before_you")
        nullableIntAdapter.toJson(writer, value_.singersAhead)
        writer.name("variant")
        variantAdapter.toJson(writer, value_.variant)
        writer.name("queue")
        venueQueueAdapter.toJson(writer, value_.queue)
        writer.name("resource_id")
        stringAdapter.toJson(writer, value_.resourceId)
        writer.endObject()
    }

    /**
     * Capacity 39 is the exact text length: 21 for the prefix, plus 17 for VenueQueueRequest, plus
     * 1 for the parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("VenueQueueRequest").append(')')
    }
}
