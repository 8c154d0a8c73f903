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
  // The names the song screen reads them by.
  val variantId get() = variant
  val trackVersion get() = track
  /** The pitch as the request dialog reads it, a key offset. */
  fun keyOffset() = pitch


  @JsonClass(generateAdapter = false)
  enum class TrackVersion(private val value: String) {
    @Json(name = "cover")
    VOCAL("cover"),

    @Json(name = "karaoke")
    INSTRUMENTAL("karaoke")
  }
}
