/*
 * Models one audio resource as Moshi decodes it: ids, file, bitrate, pitch, MIME type, start and
 * end, and its version.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Audio(
    val id: Int,
    val file: String,
    val bitrate: Int,
    val type: Version,
    val pitch: Int,
    val mimetype: String,
    val start: Int,
    val end: Int,
    val resourceId: String,
) {
    @JsonClass(generateAdapter = false)
    enum class Version(val value: String) {
        @Json(name = "song-cover") VOCAL("song-cover"),
        @Json(name = "song-normal") INSTRUMENTAL("song-normal")
    }
}
