/*
 * Moshi model that reads the JSON language field into code, using a generated adapter.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Language(@Json(name = "language") val code: String)
