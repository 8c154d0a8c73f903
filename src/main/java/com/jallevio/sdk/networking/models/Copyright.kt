package com.jallevio.sdk.networking.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Copyright(val id: Int, val name: String, val role: Role) {
    @JsonClass(generateAdapter = false)
    enum class Role(private val value: String) {
        UNKNOWN("unknown"),
        @Json(name = "artist") ARTIST("artist"),
        @Json(name = "copyright_owner") COPYRIGHT_OWNER("copyright_owner"),
        @Json(name = "original_lyrics") ORIGINAL_LYRICS("original_lyrics"),
        @Json(name = "translated_lyrics") TRANSLATED_LYRICS("translated_lyrics"),
        @Json(name = "publisher") PUBLISHER("publisher"),
        @Json(name = "composer") COMPOSER("composer"),
        @Json(name = "producer") PRODUCER("producer"),
        @Json(name = "arranger") ARRANGER("arranger"),
    }
}
