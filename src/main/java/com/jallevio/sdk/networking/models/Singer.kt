/*
 * Pairs a voice role with that singer's lines; Moshi reads and writes each Role constant by its
 * @Json name, such as "male" for MALE.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Singer(
  val role: Role,
  val lines: List<Line>,
) {

  @JsonClass(generateAdapter = false)
  enum class Role(private val role: String) {
    @Json(name = "male") MALE("male"),
    @Json(name = "female") FEMALE("female"),
    @Json(name = "together") TOGETHER("together"),
    @Json(name = "unknown") UNKNOWN("unknown");
  }
}
