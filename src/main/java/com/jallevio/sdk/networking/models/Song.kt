package com.jallevio.sdk.networking.models

import java.util.Date
import moshi.JsonClass

/**
 * Fields without ? must be present and non-null in the JSON, while the ? ones may be null. List
 * and map elements are untyped, so readers cast them.
 */
@JsonClass(generateAdapter = true)
data class Song(
    val id: Int,
    val hash: String,
    val created: Date,
    val updated: Date,
    val name: String,
    val originalName: String?,
    val artists: List<*>,
    val genres: List<*>,
    val variants: List<*>,
    val image: Map<*, *>?,
    val language: String,
    val year: Int,
    val hasVocals: Boolean,
    val hasDuet: Boolean,
    val hasExplicit: Boolean,
    val hasPremium: Boolean,
    val duration: Int,
    val availableMarkets: List<*>,
    val author: String?,
    val composer: String?,
    val relatedURL: String?,
    val canonicalURL: String?,
    val copyrightArtist: String?,
    val copyrightOwner: String?,
    val originalLyrics: String?,
    val translatedLyrics: String?,
    val producers: String?,
    val publisher: String?,
    val copyrights: List<*>?,
    val resourceId: String
)
