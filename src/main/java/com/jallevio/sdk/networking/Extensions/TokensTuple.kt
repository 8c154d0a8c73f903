/*
 * Pairs a non-null value of any type T with an optional isNewUser flag.
 */
package com.jallevio.sdk.networking.Extensions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

	data class TokensTuple<T : Any>(
	    @Json(name = "value")
	    val value: T,
	    @Json(name = "isNewUser")
	    val isNewUser: Boolean?
	)
