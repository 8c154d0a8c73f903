/*
 * Reads and writes the Variant model as a JSON object through Moshi. The constructor looks up one
 * adapter per value type, and both directions reuse them. fromJson walks the object's keys and
 * matches each against a fixed name table by position. It holds the values in nullable locals
 * until the object ends, then builds Variant, failing on any key that never appeared. toJson
 * writes all twenty-one keys under the same JSON names, so fromJson can read its output back.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

internal class VariantJsonAdapter(moshi: Moshi) : JsonAdapter<Variant>() {
  /**
   * The position in this list is the index selectName returns, so entry N must stay paired with
   * branch N in fromJson; e.g. "rating" sits at position 15 and is handled by branch 15.
   * Reordering names without renumbering the branches would store values in the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "created", "updated", "hash", "catalog", "catalog_code",
      "lyrics", "lyrics_version", "duration", "preview", "has_cover", "is_duet", "is_explicit",
      "is_original", "is_plus", "rating", "available_markets", "popularity", "start", "end",
      "resource_id")

  /**
   * Serves all four Int properties: id, duration, start and end. Each adapter here is looked up
   * once and shared by every property of its type, for reading and writing alike.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "created")

  /**
   * Shared by six properties: hash, catalog_code, lyrics, lyrics_version, preview and resource_id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "hash")

  /**
   * The nested catalog object is read and written entirely by the adapter Moshi supplies for
   * Catalog.
   */
  private val catalogAdapter: JsonAdapter<Catalog> = moshi.adapter(Catalog::class.java, emptySet(), "catalog")

  /**
   * Serves the five flags read from has_cover, is_duet, is_explicit, is_original and is_plus.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "hasVocals")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "rating")

  /**
   * Built from the parameterized List<String> type so the element type is known; used only for
   * available_markets.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "availableMarkets")

  override fun fromJson(reader: JsonReader): Variant {
    reader.beginObject()
    // Every local starts as null, so after the loop null means the key never appeared; a JSON null
    // is rejected earlier, inside the loop.
    var id: Int? = null
    var created: Date? = null
    var updated: Date? = null
    var hash: String? = null
    var catalog: Catalog? = null
    var catalogCode: String? = null
    var lyrics: String? = null
    var lyricsVersion: String? = null
    var duration: Int? = null
    var preview: String? = null
    var hasVocals: Boolean? = null
    var isDuet: Boolean? = null
    var isExplicit: Boolean? = null
    var isOriginal: Boolean? = null
    var isPremium: Boolean? = null
    var rating: Double? = null
    var availableMarkets: List<String>? = null
    var popularity: Double? = null
    var start: Int? = null
    var end: Int? = null
    var resourceId: String? = null
    while (reader.hasNext()) {
      // A key that appears twice is read twice and the later value wins, since each branch simply
      // reassigns its local.
      when (reader.selectName(options)) {
        // An explicit null fails at once through unexpectedNull, given the Kotlin property name
        // and the JSON key; e.g. "rating": null throws in branch 15 before the rest of the object
        // is read.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> created = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created", "created", reader)
        2 -> updated = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updated", "updated", reader)
        3 -> hash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hash", "hash", reader)
        4 -> catalog = catalogAdapter.fromJson(reader) ?: throw Util.unexpectedNull("catalog", "catalog", reader)
        5 -> catalogCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("catalogCode", "catalog_code", reader)
        6 -> lyrics = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lyrics", "lyrics", reader)
        7 -> lyricsVersion = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("lyricsVersion", "lyrics_version", reader)
        8 -> duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)
        9 -> preview = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preview", "preview", reader)
        // The JSON key has_cover fills the hasVocals property, and the error names both.
        10 -> hasVocals = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasVocals", "has_cover", reader)
        11 -> isDuet = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDuet", "is_duet", reader)
        12 -> isExplicit = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isExplicit", "is_explicit", reader)
        13 -> isOriginal = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOriginal", "is_original", reader)
        14 -> isPremium = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPremium", "is_plus", reader)
        15 -> rating = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating", "rating", reader)
        16 -> availableMarkets = listOfStringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("availableMarkets", "available_markets", reader)
        17 -> popularity = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("popularity", "popularity", reader)
        18 -> start = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start", reader)
        19 -> end = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end", reader)
        20 -> resourceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resourceId", "resource_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // On -1 the unmatched name is left unread, so it is skipped before its value; e.g. in
          // {"id":1,"extra":[2,3]} the name "extra" and the whole array are passed over and
          // reading goes on.
          reader.skipValue()
        }
      }
    }
    // The object is closed before the checks below, so a missing-key error is raised only after
    // the whole object has been consumed.
    reader.endObject()
    // Properties are checked in constructor order and the first absent one throws missingProperty;
    // e.g. an object lacking both end and resource_id fails on end.
    return Variant(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        created = created ?: throw Util.missingProperty("created", "created", reader),
        updated = updated ?: throw Util.missingProperty("updated", "updated", reader),
        hash = hash ?: throw Util.missingProperty("hash", "hash", reader),
        catalog = catalog ?: throw Util.missingProperty("catalog", "catalog", reader),
        catalogCode = catalogCode ?: throw Util.missingProperty("catalogCode", "catalog_code", reader),
        lyrics = lyrics ?: throw Util.missingProperty("lyrics", "lyrics", reader),
        lyricsVersion = lyricsVersion ?: throw Util.missingProperty("lyricsVersion", "lyrics_version", reader),
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        preview = preview ?: throw Util.missingProperty("preview", "preview", reader),
        hasVocals = hasVocals ?: throw Util.missingProperty("hasVocals", "has_cover", reader),
        isDuet = isDuet ?: throw Util.missingProperty("isDuet", "is_duet", reader),
        isExplicit = isExplicit ?: throw Util.missingProperty("isExplicit", "is_explicit", reader),
        isOriginal = isOriginal ?: throw Util.missingProperty("isOriginal", "is_original", reader),
        isPremium = isPremium ?: throw Util.missingProperty("isPremium", "is_plus", reader),
        rating = rating ?: throw Util.missingProperty("rating", "rating", reader),
        availableMarkets = availableMarkets ?: throw Util.missingProperty("availableMarkets", "available_markets", reader),
        popularity = popularity ?: throw Util.missingProperty("popularity", "popularity", reader),
        start = start ?: throw Util.missingProperty("start", "start", reader),
        end = end ?: throw Util.missingProperty("end", "end", reader),
        resourceId = resourceId ?: throw Util.missingProperty("resourceId", "resource_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Variant?) {
    if (value_ == null) {
      // A null value is refused rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All twenty-one keys are always written, so the output carries every key fromJson requires.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("created")
    dateAdapter.toJson(writer, value_.created)
    writer.name("updated")
    dateAdapter.toJson(writer, value_.updated)
    writer.name("hash")
    stringAdapter.toJson(writer, value_.hash)
    writer.name("catalog")
    catalogAdapter.toJson(writer, value_.catalog)
    writer.name("catalog_code")
    stringAdapter.toJson(writer, value_.catalogCode)
    writer.name("lyrics")
    stringAdapter.toJson(writer, value_.lyrics)
    writer.name("lyrics_version")
    stringAdapter.toJson(writer, value_.lyricsVersion)
    writer.name("duration")
    intAdapter.toJson(writer, value_.duration)
    writer.name("preview")
    stringAdapter.toJson(writer, value_.preview)
    // hasVocals goes back out under has_cover, mirroring the read side, so a round trip keeps the
    // value.
    writer.name("has_cover")
    booleanAdapter.toJson(writer, value_.hasVocals)
    writer.name("is_duet")
    booleanAdapter.toJson(writer, value_.isDuet)
    writer.name("is_explicit")
    booleanAdapter.toJson(writer, value_.isExplicit)
    writer.name("is_original")
    booleanAdapter.toJson(writer, value_.isOriginal)
    writer.name("is_plus")
    booleanAdapter.toJson(writer, value_.isPremium)
    writer.name("rating")
    doubleAdapter.toJson(writer, value_.rating)
    writer.name("available_markets")
    listOfStringAdapter.toJson(writer, value_.availableMarkets)
    writer.name("popularity")
    doubleAdapter.toJson(writer, value_.popularity)
    writer.name("start")
    intAdapter.toJson(writer, value_.start)
    writer.name("end")
    intAdapter.toJson(writer, value_.end)
    writer.name("resource_id")
    stringAdapter.toJson(writer, value_.resourceId)
    writer.endObject()
  }

  /**
   * The initial builder capacity of 29 matches the result exactly: 21 characters for the prefix
   * with its opening parenthesis, 7 for Variant and 1 for the closing one.
   */
  override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Variant").append(')') }
}
