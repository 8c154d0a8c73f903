/*
 * Holds one boolean read from the JSON key "email", converted by EmailExistsJsonAdapter.
 */
package com.jallevio.sdk.networking.Extensions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailExists(@Json(name = "email") val emailExists: Boolean)
