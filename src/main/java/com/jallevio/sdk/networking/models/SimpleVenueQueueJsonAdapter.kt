/*
 * Converts a SimpleVenueQueue to and from JSON whose snake_case keys differ from the property
 * names: queue_size maps to size, queue_duration to duration, accepts_requests to
 * isAcceptingRequests and resource_id to resourceId. All five values are required. fromJson
 * collects values into nullable locals and checks them once the object ends; toJson writes them
 * back under the same keys in a fixed order.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SimpleVenueQueueJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SimpleVenueQueue>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "queue_size",
      "queue_duration", "accepts_requests", "resource_id")

  /**
   * Shared by id, size and duration, the three Int properties.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isAcceptingRequests")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "resourceId")

  public override fun fromJson(reader: JsonReader): SimpleVenueQueue {
    // Nullable locals mark a key as not yet seen, which a non-null Int with a default could not
    // tell apart from a real value.
    var id: Int? = null
    var size: Int? = null
    var duration: Int? = null
    var isAcceptingRequests: Boolean? = null
    var resourceId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails right here and names both property and key; for example, {"id":
        // null} throws before any later keys are read.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> size = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "queue_size",
            reader)
        2 -> duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
            "queue_duration", reader)
        3 -> isAcceptingRequests = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isAcceptingRequests", "accepts_requests", reader)
        4 -> resourceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resourceId",
            "resource_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are checked in argument order, so when both id and queue_size are missing the
    // error names id.
    return SimpleVenueQueue(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      size = size ?: throw Util.missingProperty("size", "queue_size", reader),
      duration = duration ?: throw Util.missingProperty("duration", "queue_duration", reader),
      isAcceptingRequests = isAcceptingRequests ?: throw
          Util.missingProperty("isAcceptingRequests", "accepts_requests", reader),
      resourceId = resourceId ?: throw Util.missingProperty("resourceId", "resource_id", reader)
    )
  }

  /**
   * Rejects a null value instead of writing JSON null.
   */
  public override fun toJson(writer: JsonWriter, `value`: SimpleVenueQueue?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("queue_size")
    intAdapter.toJson(writer, value.size)
    writer.name("queue_duration")
    intAdapter.toJson(writer, value.duration)
    writer.name("accepts_requests")
    booleanAdapter.toJson(writer, value.isAcceptingRequests)
    writer.name("resource_id")
    stringAdapter.toJson(writer, value.resourceId)
    writer.endObject()
  }

  /**
   * 38 is 21 prefix characters, 16 for SimpleVenueQueue and one parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SimpleVenueQueue")
      append(')')
    }
}
