/*
 * Moshi model of one lyrics line as its words, using a generated adapter.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Line(val words: List<Word>)
