/*
 * Converts Artist to and from a JSON object whose keys are the snake_case names in options. The
 * constructor looks up one Moshi adapter per distinct field type, and same-typed fields share it,
 * so created and updated both use dateAdapter. fromJson collects fields into nullable locals in
 * any key order, then builds Artist after the object closes, throwing for any missing required
 * field. toJson writes all ten keys in declaration order.
 */
package com.jallevio.sdk.networking.models

import java.io.IOException
import java.util.Date

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

internal class ArtistJsonAdapter(
	moshi: Moshi
) : JsonAdapter<Artist>() {
	/**
	 * selectName returns a key's index in this list, so the when branches in fromJson must keep
	 * the same numbering; for example "canonical_url" is 6.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("id", "hash", "created", "updated",
	      "name", "image", "canonical_url", "is_featuring", "songs", "resource_id")

	/**
	 * Int::class.java is the primitive int type, so this adapter reads a JSON number into an Int
	 * and does not produce null.
	 */
	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			      "hash")

	/**
	 * Moshi has no built-in adapter for java.util.Date, so the Moshi passed in must supply one, or
	 * this lookup throws while the adapter is being constructed.
	 */
	private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
			      "created")

	/**
	 * Image resolves to the package-level Image, not Artist.Image, because this class is not
	 * nested in Artist; that matches Artist.image.
	 */
	private val nullableMapOfImageSizeImageAdapter: JsonAdapter<Map<ImageSize, Image>?> =
	      moshi.adapter(Types.newParameterizedType(Map::class.java, ImageSize::class.java,
	      Image::class.java), emptySet(), "image")

	private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
	      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFeaturing")

	/**
	 * Same String class as stringAdapter but typed nullable, and used only for songs.
	 */
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
			      emptySet(), "songs")

	  @Throws(IOException::class)
	  override fun toJson(writer: JsonWriter, value: Artist?) {
	    // Non-null only; callers that may pass null must wrap this adapter with nullSafe().
	    if (value == null) {
	      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
	    }
	    writer.beginObject()
	    writer.name("id")
	    intAdapter.toJson(writer, value.id)
	    writer.name("hash")
	    stringAdapter.toJson(writer, value.hash)
	    writer.name("created")
	    dateAdapter.toJson(writer, value.created)
	    writer.name("updated")
	    dateAdapter.toJson(writer, value.updated)
	    writer.name("name")
	    stringAdapter.toJson(writer, value.name)
	    writer.name("image")
	    // Null optional fields are still handed to the writer; whether name and null appear
	    // depends on its serializeNulls setting.
	    nullableMapOfImageSizeImageAdapter.toJson(writer, value.image)
	    writer.name("canonical_url")
	    stringAdapter.toJson(writer, value.canonicalURL)
	    writer.name("is_featuring")
	    nullableBooleanAdapter.toJson(writer, value.isFeaturing)
	    writer.name("songs")
	    nullableStringAdapter.toJson(writer, value.songs)
	    writer.name("resource_id")
	    stringAdapter.toJson(writer, value.resourceId)
	    writer.endObject()
	  }

	  override fun fromJson(reader: JsonReader): Artist {
	    // Every local starts null, so after the loop null means the key never appeared or, for
	    // optional fields, was null.
	    var id: Int? = null
	    var hash: String? = null
	    var created: Date? = null
	    var updated: Date? = null
	    var name: String? = null
	    var image: Map<ImageSize, Image>? = null
	    var canonicalURL: String? = null
	    var isFeaturing: Boolean? = null
	    var songs: String? = null
	    var resourceId: String? = null
	    reader.beginObject()
	    while (reader.hasNext()) {
	      when (reader.selectName(options)) {
	        // An explicit JSON null for a required field fails, in the adapter or at
	        // unexpectedNull, naming the property and the JSON key.
	        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
	        1 -> hash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hash", "hash", reader)
	        2 -> created = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created", "created",
	            reader)
	        3 -> updated = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updated", "updated",
	            reader)
	        4 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
	        // Optional fields take null without complaint, so an absent key and a null value end
	        // the same.
	        5 -> image = nullableMapOfImageSizeImageAdapter.fromJson(reader)
	        6 -> canonicalURL = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canonicalURL",
	            "canonical_url", reader)
	        7 -> isFeaturing = nullableBooleanAdapter.fromJson(reader)
	        8 -> songs = nullableStringAdapter.fromJson(reader)
	        9 -> resourceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resourceId",
	            "resource_id", reader)
	        -1 -> {
	          // Unknown name, skip it.
	          reader.skipName()
	          // Unknown keys are consumed name and value together, so the reader stays positioned
	          // at the next key.
	          reader.skipValue()
	        }
	      }
	    }
	    reader.endObject()
	    // Required fields are checked in parameter order, so if both id and name are missing, the
	    // error names id.
	    return Artist(
	        id = id ?: throw Util.missingProperty("id", "id", reader),
	        hash = hash ?: throw Util.missingProperty("hash", "hash", reader),
	        created = created ?: throw Util.missingProperty("created", "created", reader),
	        updated = updated ?: throw Util.missingProperty("updated", "updated", reader),
	        name = name ?: throw Util.missingProperty("name", "name", reader),
	        image = image,
	        canonicalURL = canonicalURL ?: throw Util.missingProperty("canonicalURL", "canonical_url",
	            reader),
	        isFeaturing = isFeaturing,
	        songs = songs,
	        resourceId = resourceId ?: throw Util.missingProperty("resourceId", "resource_id", reader)
	        )
	  }

	      /**
	       * Capacity 28 is 21 for the prefix, 6 for "Artist" and 1 for the parenthesis.
	       */
	      override fun toString(): String = buildString(28) {
	        append("GeneratedJsonAdapter(").append("Artist").append(')')
	      }
}
