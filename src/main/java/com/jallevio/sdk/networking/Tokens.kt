/*
 * Holds an OAuth token response, with Json names mapping snake_case keys to properties; only
 * expirationDate may be absent or null when read.
 */
package com.jallevio.sdk.networking

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Date

@JsonClass(generateAdapter = true)
@Keep
data class Tokens(
	@Json(name = "access_token") val accessToken: String,
	@Json(name = "token_type") val tokenType: String,
	@Json(name = "expires_in") val expiresIn: Int,
	@Json(name = "expiration_date") val expirationDate: Date?,
	@Json(name = "refresh_token") val refreshToken: String,
	val scope: String
)
