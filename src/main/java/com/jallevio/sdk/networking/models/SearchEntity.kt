/*
 * Moshi model of a search page: the JSON items become results, and any entry may be null.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchEntity<T>(@Json(name = "items") val results: List<T?>)
