package com.jallevio.sdk.networking.models

import java.util.Date
import com.squareup.moshi.JsonClass

/**
 * Fields without ? must be present and non-null in the JSON, while the ? ones may be null.
 */
@JsonClass(generateAdapter = true)
data class Song(
    val id: Int,
    val hash: String,
    val created: Date,
    val updated: Date,
    val name: String,
    val originalName: String?,
    val artists: List<Artist>,
    val genres: List<Genre>,
    val variants: List<Variant>,
    val image: Map<ImageSize, Image>?,
    val language: String,
    val year: Int,
    val hasVocals: Boolean,
    val hasDuet: Boolean,
    val hasExplicit: Boolean,
    val hasPremium: Boolean,
    val duration: Int,
    val availableMarkets: List<String>,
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
    val copyrights: List<Copyright>?,
    val resourceId: String
)
