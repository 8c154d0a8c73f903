/*
 * Reads and writes a SearchEntity as a JSON object whose single key "items" holds the results
 * list. The element type comes from the type argument Moshi passes in. Unknown keys are skipped.
 * The list is required: an explicit null and an absent key both throw.
 */
package com.jallevio.sdk.networking.models

import java.lang.reflect.Type
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SearchEntityJsonAdapter<T>(
  moshi: Moshi,
  types: Array<out Type>,
) : JsonAdapter<SearchEntity<T>>() {
  init {
    // Exactly one type argument is accepted because the list adapter below uses types[0] as the
    // element type; for SearchEntity<Song> that is Song.
    require(types.size == 1) {
        "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("items")

  private val listOfTNullableAnyAdapter: JsonAdapter<List<T?>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
    types[0]), emptySet(), "results")

  /**
   * Capacity 34 is the exact length: 21 prefix characters, 12 for SearchEntity and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SearchEntity")
      append(')')
  }

  public override fun fromJson(reader: JsonReader): SearchEntity<T> {
    var items: List<T?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "items" key overwrites the earlier list.
        0 -> items = listOfTNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results",
            "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    return SearchEntity<T>(
      results = items ?: throw Util.missingProperty("results", "items", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: SearchEntity<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listOfTNullableAnyAdapter.toJson(writer, value.results)
    writer.endObject()
  }
}
