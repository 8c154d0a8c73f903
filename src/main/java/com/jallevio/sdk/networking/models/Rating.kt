/*
 * Holds one rating: an integer id, a double score and a type string.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Rating(val id: Int, val rating: Double, val type: String)
