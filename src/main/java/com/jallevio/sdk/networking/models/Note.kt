/*
 * Holds one note value with integer start and end.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Note(
    val note: Int,
    val start: Int,
    val end: Int,
)
