/*
 * Holds usage limits decoded from JSON, mapping snake_case keys to properties; the cooldown key
 * becomes freeSongCountRenewDate, the only nullable field.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class Limits(

    @Json(name = "is_enabled")
    val isEnabled: Boolean,

    @Json(name = "cooldown")
    val freeSongCountRenewDate: Date?,

    @Json(name = "free_songs")
    val totalFreePerformanceCount: Int,

    @Json(name = "free_songs_left")
    val remainingFreePerformanceCount: Int,

)
