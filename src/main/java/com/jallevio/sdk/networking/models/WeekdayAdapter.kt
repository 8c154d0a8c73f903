/*
 * Moshi adapter that reads the one-digit strings "1" for Monday through "7" for Sunday as
 * OpeningHours.Weekday, and writes weekday.value as a string.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson

class WeekdayAdapter {
    @ToJson
    fun toJson(weekday: OpeningHours.Weekday): String {
        return weekday.value.toString()
    }

    @FromJson
    fun fromJson(weekday: String): OpeningHours.Weekday {
        // Rejects an empty string or "10" before matching; a single character such as "8" falls to
        // else.
        if (weekday.length != 1) {
            throw JsonDataException("Unknown weekday: $weekday")
        }

        return when (weekday) {
            "1" -> OpeningHours.Weekday.MONDAY
            "2" -> OpeningHours.Weekday.TUESDAY
            "3" -> OpeningHours.Weekday.WEDNESDAY
            "4" -> OpeningHours.Weekday.THURSDAY
            "5" -> OpeningHours.Weekday.FRIDAY
            "6" -> OpeningHours.Weekday.SATURDAY
            "7" -> OpeningHours.Weekday.SUNDAY
            else -> throw JsonDataException("Unknown weekday: $weekday")
        }
    }
}
