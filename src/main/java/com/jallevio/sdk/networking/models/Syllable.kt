/*
 * Holds one syllable's start, end, text and optional list of notes.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Syllable(val start: Int, val end: Int, val text: String, val notes: List<Note>?) {

}
