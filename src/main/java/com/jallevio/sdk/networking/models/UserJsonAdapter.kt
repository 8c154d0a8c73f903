/*
 * Reads and writes User values as JSON objects through Moshi, pairing each snake_case JSON key
 * with a User property. The constructor asks the given Moshi for one delegate adapter per value
 * type, and both directions route every field through those delegates. fromJson matches each
 * incoming name against the options table by position, stores values in locals, and builds User
 * only after the object ends, so required fields are checked last. toJson writes all fifteen keys
 * in the same table order.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

public class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {
  /**
   * selectName returns a key's position in this list, and the when in fromJson branches on those
   * positions, so reordering or inserting a key here shifts every branch; for example
   * "canonical_url" is position 8 and lands in canonicalURL.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "hash",
      "created",
      "updated",
      "username",
      "name",
      "image",
      "country",
      "canonical_url",
      "email",
      "description",
      "eligible_for_trial",
      "limits",
      "subscription",
      "resource_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  /**
   * One String delegate serves hash, username, name and resource_id; the "hash" argument names
   * only the first of them.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "hash")

  /**
   * Moshi has no built-in Date adapter, so the Moshi passed in must already have one registered or
   * construction fails.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "created")

  private val nullableMapOfImageSizeImageAdapter: JsonAdapter<Map<ImageSize, Image>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, ImageSize::class.java,
      Image::class.java), emptySet(), "image")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "country")

  /**
   * javaObjectType selects the boxed Boolean, whose delegate accepts JSON null; a null
   * eligible_for_trial therefore becomes a null property instead of an error.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isEligibleForTrial")

  private val nullableLimitsAdapter: JsonAdapter<Limits?> = moshi.adapter(Limits::class.java,
      emptySet(), "limits")

  private val nullableSubscriptionAdapter: JsonAdapter<Subscription?> =
      moshi.adapter(Subscription::class.java, emptySet(), "subscription")

  /**
   * Duplicate keys keep the last value read. A required key whose value is JSON null fails at once
   * via unexpectedNull, while optional keys that are absent or null simply stay null.
   */
  public override fun fromJson(reader: JsonReader): User? {
    var id: Int? = null
    var hash: String? = null
    var created: Date? = null
    var updated: Date? = null
    var username: String? = null
    var name: String? = null
    var image: Map<ImageSize, Image>? = null
    var country: String? = null
    var canonicalURL: String? = null
    var email: String? = null
    var description: String? = null
    var isEligibleForTrial: Boolean? = null
    var limits: Limits? = null
    var subscription: Subscription? = null
    var resourceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> hash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hash", "hash",
            reader)
        2 -> created = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created",
            "created", reader)
        3 -> updated = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updated",
            "updated", reader)
        4 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
            "username", reader)
        5 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        6 -> image = nullableMapOfImageSizeImageAdapter.fromJson(reader)
        7 -> country = nullableStringAdapter.fromJson(reader)
        8 -> canonicalURL = nullableStringAdapter.fromJson(reader)
        9 -> email = nullableStringAdapter.fromJson(reader)
        10 -> description = nullableStringAdapter.fromJson(reader)
        11 -> isEligibleForTrial = nullableBooleanAdapter.fromJson(reader)
        12 -> limits = nullableLimitsAdapter.fromJson(reader)
        13 -> subscription = nullableSubscriptionAdapter.fromJson(reader)
        14 -> resourceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resourceId",
            "resource_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards a whole nested object or array too, so the loop resumes at the next
          // sibling name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent required keys are detected only here, after the whole object is consumed; for example
    // a body with every required key but updated throws missingProperty for updated, a
    // JsonDataException carrying the reader path.
    return User(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        hash = hash ?: throw Util.missingProperty("hash", "hash", reader),
        created = created ?: throw Util.missingProperty("created", "created", reader),
        updated = updated ?: throw Util.missingProperty("updated", "updated", reader),
        username = username ?: throw Util.missingProperty("username", "username", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        image = image,
        country = country,
        canonicalURL = canonicalURL,
        email = email,
        description = description,
        isEligibleForTrial = isEligibleForTrial,
        limits = limits,
        subscription = subscription,
        resourceId = resourceId ?: throw Util.missingProperty("resourceId", "resource_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: User?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("hash")
    stringAdapter.toJson(writer, value_.hash)
    writer.name("created")
    dateAdapter.toJson(writer, value_.created)
    writer.name("updated")
    dateAdapter.toJson(writer, value_.updated)
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("image")
    // Nullable properties go straight to their delegates, which emit JSON null; whether the key
    // then appears depends on the writer's serializeNulls setting.
    nullableMapOfImageSizeImageAdapter.toJson(writer, value_.image)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value_.country)
    writer.name("canonical_url")
    nullableStringAdapter.toJson(writer, value_.canonicalURL)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("eligible_for_trial")
    nullableBooleanAdapter.toJson(writer, value_.isEligibleForTrial)
    writer.name("limits")
    nullableLimitsAdapter.toJson(writer, value_.limits)
    writer.name("subscription")
    nullableSubscriptionAdapter.toJson(writer, value_.subscription)
    writer.name("resource_id")
    stringAdapter.toJson(writer, value_.resourceId)
    writer.endObject()
  }

  /**
   * The capacity 26 equals the length of the result: 21 characters of prefix, 4 for User and 1 for
   * the closing parenthesis.
   */
  public override fun toString(): String = StringBuilder(26)
      .append("GeneratedJsonAdapter(")
      .append("User")
      .append(')')
      .toString()
}
