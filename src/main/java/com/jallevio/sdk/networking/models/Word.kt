/*
 * Moshi model of one word as its syllables, using a generated adapter.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Word(val syllables: List<Syllable>)
