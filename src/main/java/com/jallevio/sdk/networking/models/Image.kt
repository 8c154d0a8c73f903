/*
 * One image's optional URL, with its width, height and format.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Image(
    val url: String?,
    val width: Int,
    val height: Int,
    val format: String,
)
