/*
 * Converts a Singer to and from a JSON object with keys role and lines. The role goes to Moshi's
 * adapter for Singer.Role and the lines to its adapter for List<Line>. Both keys are required: an
 * explicit null throws as soon as it is read, and an absent key throws after the object closes.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SingerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Singer>() {
  /**
   * Index 0 is role and 1 is lines, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("role", "lines")

  private val roleAdapter: JsonAdapter<Singer.Role> = moshi.adapter(Singer.Role::class.java,
      emptySet(), "role")

  private val listOfLineAdapter: JsonAdapter<List<Line>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Line::class.java), emptySet(),
      "lines")

  public override fun fromJson(reader: JsonReader): Singer {
    var role: Singer.Role? = null
    var lines: List<Line>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> role = roleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("role", "role", reader)
        1 -> lines = listOfLineAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lines", "lines",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Role is checked before lines, so if both are missing the error names role.
    return Singer(
      role = role ?: throw Util.missingProperty("role", "role", reader),
      lines = lines ?: throw Util.missingProperty("lines", "lines", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: Singer?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("role")
    roleAdapter.toJson(writer, value.role)
    writer.name("lines")
    listOfLineAdapter.toJson(writer, value.lines)
    writer.endObject()
  }

  /**
   * 28 is 21 prefix characters, 6 for Singer and one parenthesis.
   */
  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Singer")
      append(')')
    }
}
