/*
 * Holds a list of results with nullable next and previous strings.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Response<T>(
  val next: String?,
  val previous: String?,
  val results: List<T>
)
