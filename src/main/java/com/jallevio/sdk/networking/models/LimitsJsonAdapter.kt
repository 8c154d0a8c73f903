/*
 * Converts Limits to and from a JSON object with the keys is_enabled, cooldown, free_songs and
 * free_songs_left, whose names differ from the property names. fromJson reads the keys in any
 * order, skips any others and keeps each value in a nullable local. After endObject it requires
 * every key except cooldown. toJson writes all four keys in the order of options, and cooldown's
 * date format is whatever Date adapter the given Moshi instance supplies.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class LimitsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Limits>() {
    /**
     * Indices 0 to 3 of this list are the when branches in fromJson, so reordering one without the
     * other swaps fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_enabled", "cooldown",
        "free_songs", "free_songs_left")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isEnabled")

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
        "freeSongCountRenewDate")

    /**
     * Used for both free_songs and free_songs_left.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "totalFreePerformanceCount")

    /**
     * 28 is 21 for the prefix, plus 6 for Limits, plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Limits").append(')')
    }

    override fun fromJson(reader: JsonReader): Limits {
        var isEnabled: Boolean? = null
        var freeSongCountRenewDate: Date? = null
        var totalFreePerformanceCount: Int? = null
        var remainingFreePerformanceCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> isEnabled = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("isEnabled", "is_enabled", reader)
                // cooldown may be null or missing. In both cases freeSongCountRenewDate ends up
                // null, so the two cases cannot be told apart after parsing.
                1 -> freeSongCountRenewDate = nullableDateAdapter.fromJson(reader)
                2 -> totalFreePerformanceCount = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("totalFreePerformanceCount", "free_songs", reader)
                3 -> remainingFreePerformanceCount = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("remainingFreePerformanceCount", "free_songs_left",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Limits(
            isEnabled = isEnabled ?: throw Util.missingProperty("isEnabled", "is_enabled", reader),
            freeSongCountRenewDate = freeSongCountRenewDate,
            totalFreePerformanceCount = totalFreePerformanceCount ?: throw
                    Util.missingProperty("totalFreePerformanceCount", "free_songs", reader),
            remainingFreePerformanceCount = remainingFreePerformanceCount ?: throw
                    Util.missingProperty("remainingFreePerformanceCount", "free_songs_left", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Limits?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_enabled")
        booleanAdapter.toJson(writer, value_.isEnabled)
        writer.name("cooldown")
        nullableDateAdapter.toJson(writer, value_.freeSongCountRenewDate)
        writer.name("free_songs")
        intAdapter.toJson(writer, value_.totalFreePerformanceCount)
        writer.name("free_songs_left")
        intAdapter.toJson(writer, value_.remainingFreePerformanceCount)
        writer.endObject()
    }
}
