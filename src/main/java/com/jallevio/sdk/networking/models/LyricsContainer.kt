/*
 * Moshi model that wraps the lyrics object found under the lyrics key.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LyricsContainer(val lyrics: Lyrics)
