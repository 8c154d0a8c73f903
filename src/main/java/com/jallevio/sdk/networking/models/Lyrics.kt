/*
 * Holds a parsed lyrics document: a format number, descriptive Meta and the list of singers, with
 * Moshi adapters requested for both classes.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Lyrics(
    val format: Int,
    val meta: Meta,
    val singers: List<Singer>,
) {
    @JsonClass(generateAdapter = true)
    public data class Meta(
        val name: String,
        val artists: List<String>,
        val genres: List<String>,
        val language: String,
        val year: Int,
        val duet: Boolean,
        val start: Int?,
        val end: Int?,
        val duration: Int,
    )
}
