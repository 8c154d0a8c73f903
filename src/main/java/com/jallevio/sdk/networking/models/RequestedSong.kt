/*
 * Holds one song record read from JSON. Its nullable properties may be missing or null in the
 * payload; every other property is required when decoding.
 */
package com.jallevio.sdk.networking.models

import java.util.Date

import com.squareup.moshi.JsonClass

/**
 * With this annotation, Moshi looks up RequestedSongJsonAdapter for this class instead of using
 * reflection.
 */
@JsonClass(generateAdapter = true)
data class RequestedSong(
  val id: Int,
  val created: Date,
  val updated: Date,
  val name: String,
  val originalName: String?,
  val language: String,
  val artists: List<Artist>,
  val genres: List<Genre>,
  val image: Map<ImageSize, Image>?,
  val year: Int,
  val author: String?,
  val composer: String?,
  val hasVocals: Boolean,
  val hasDuet: Boolean,
  val hasExplicit: Boolean,
  val hasPremium: Boolean,
  val canonicalURL: String?,
  val isFavorite: Boolean?,
  val resourceId: String,
)
