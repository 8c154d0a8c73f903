/*
 * A genre's id, name, image bank and optional primary flag.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Genre(
    val id: Int,
    val name: String,
    val imagebank: ImageBank,
    val isPrimary: Boolean?,
)
