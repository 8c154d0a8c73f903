/*
 * Holds one Variant record as an immutable value that Moshi serializes with the adapter its
 * annotation asks for.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * No parameter is nullable or defaulted, so the adapter requires every field.
 */
@JsonClass(generateAdapter = true)
data class Variant(
    val id: Int,
    val created: Date,
    val updated: Date,
    val hash: String,
    val catalog: Catalog,
    val catalogCode: String,
    val lyrics: String,
    val lyricsVersion: String,
    val duration: Int,
    val preview: String,
    val hasVocals: Boolean,
    val isDuet: Boolean,
    val isExplicit: Boolean,
    val isOriginal: Boolean,
    val isPremium: Boolean,
    val rating: Double,
    val availableMarkets: List<String>,
    val popularity: Double,
    val start: Int,
    val end: Int,
    val resourceId: String,
)
