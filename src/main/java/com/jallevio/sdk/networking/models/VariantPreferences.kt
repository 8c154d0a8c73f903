package com.jallevio.sdk.networking.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class VariantPreferences(
  val id: Int,
  val created: Date,
  val updated: Date,
  val variant: Int,
  val isDefault: Boolean,
  val track: TrackVersion,
  val tempo: Int,
  val pitch: Int
) {

  @JsonClass(generateAdapter = false)
  enum class TrackVersion(private val value: String) {
    @Json(name = "cover")
    VOCAL("cover"),

    @Json(name = "karaoke")
    INSTRUMENTAL("karaoke")
  }
}
