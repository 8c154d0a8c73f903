/*
 * Reads and writes OpeningHours as a JSON object with the keys "id", "weekday", "from_hour" and
 * "to_hour". Three delegate adapters come from the Moshi instance at construction: one for Int,
 * one for the Weekday enum, and one String adapter that both hour fields share. Writing always
 * emits all four keys in that order. Reading takes the keys in any order, skips unknown ones, and
 * returns a value only when all four were present and non-null.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

/**
 * [JsonAdapter] for [OpeningHours]. This should be used internally to serialize and
 * deserialize [OpeningHours] with Moshi.
 */
internal class OpeningHoursJsonAdapter (moshi: Moshi) : JsonAdapter<OpeningHours>() {

    /**
     * Positions 0 to 3 here are the cases matched in fromJson, so the two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "weekday", "from_hour", "to_hour")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")
    private val weekdayAdapter: JsonAdapter<OpeningHours.Weekday> =
        moshi.adapter(OpeningHours.Weekday::class.java, emptySet(), "weekday")
    /**
     * This adapter is labelled "fromHour", yet the same instance also serializes toHour.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "fromHour")

    @Throws(IOException::class)
    open override fun toJson(writer: JsonWriter, value: OpeningHours?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("weekday")
        weekdayAdapter.toJson(writer, value.weekday)
        writer.name("from_hour")
        stringAdapter.toJson(writer, value.fromHour)
        writer.name("to_hour")
        stringAdapter.toJson(writer, value.toHour)
        writer.endObject()
    }

    open override fun fromJson(reader: JsonReader): OpeningHours? {
        var id: Int? = null
        var weekday: OpeningHours.Weekday? = null
        var fromHour: String? = null
        var toHour: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    // The Weekday adapter resolves the enum, so a value such as "3" becomes
                    // WEDNESDAY, and a name outside "1" to "7" fails inside that adapter.
                    weekday = weekdayAdapter.fromJson(reader)
                    if (weekday == null) {
                        throw Util.unexpectedNull("weekday", "weekday", reader)
                    }
                }
                2 -> {
                    fromHour = stringAdapter.fromJson(reader)
                    // unexpectedNull receives both the Kotlin property name and the JSON key,
                    // which differ for the hour fields, for example fromHour and from_hour.
                    if (fromHour == null) {
                        throw Util.unexpectedNull("fromHour", "from_hour", reader)
                    }
                }
                3 -> {
                    toHour = stringAdapter.fromJson(reader)
                    if (toHour == null) {
                        throw Util.unexpectedNull("toHour", "to_hour", reader)
                    }
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local variable null. For example,
        // {"id":1,"weekday":"2"} fails on fromHour before toHour is checked.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (weekday == null) {
            throw Util.missingProperty("weekday", "weekday", reader)
        }
        if (fromHour == null) {
            throw Util.missingProperty("fromHour", "from_hour", reader)
        }
        if (toHour == null) {
            throw Util.missingProperty("toHour", "to_hour", reader)
        }
        return OpeningHours(id, weekday, fromHour, toHour)
    }

    override fun toString(): String {
        // 34 is the exact length of "GeneratedJsonAdapter(OpeningHours)": 21 + 12 + 1.
        val sb = StringBuilder(34)
        sb.append("GeneratedJsonAdapter(").append("OpeningHours").append(')')
        return sb.toString()
    }

}
