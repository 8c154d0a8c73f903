/*
 * Converts UsernameExists to and from a JSON object with one boolean under the key "username". A
 * Boolean adapter fetched once from Moshi does the value conversion both ways. Reading accepts the
 * key in any position, skips other keys, and throws if "username" is absent or null.
 */
package com.jallevio.sdk.networking.Extensions

import java.io.IOException

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class UsernameExistsJsonAdapter(
	moshi: Moshi
) : JsonAdapter<UsernameExists>() {
	private val options: JsonReader.Options = JsonReader.Options.of("username")

	/**
	 * Boolean::class.java is the primitive boolean type, so this adapter does not produce null.
	 */
	private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
			      "usernameExists")

	  @Throws(IOException::class)
	  override fun toJson(writer: JsonWriter, value: UsernameExists?) {
	    if (value == null) {
	      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
	    }
	    writer.beginObject()
	    writer.name("username")
	    booleanAdapter.toJson(writer, value.usernameExists)
	    writer.endObject()
	  }

	  override fun fromJson(reader: JsonReader): UsernameExists {
	    var usernameExists: Boolean? = null
	    reader.beginObject()
	    while (reader.hasNext()) {
	      when (reader.selectName(options)) {
	        // An explicit JSON null fails, either inside the adapter or at the unexpectedNull
	        // check; a repeated key keeps the last value.
	        0 -> usernameExists = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("usernameExists",
	            "username", reader)
	        -1 -> {
	          // Unknown name, skip it.
	          reader.skipName()
	          reader.skipValue()
	        }
	      }
	    }
	    reader.endObject()
	    // Reaching here with the local still null means the key never appeared, which throws a
	    // missing-property error.
	    return UsernameExists(
	        usernameExists = usernameExists ?: throw Util.missingProperty("usernameExists", "username",
	            reader)
	        )
	  }

	      /**
	       * Capacity 36 is 21 for the prefix, 14 for "UsernameExists" and 1 for the parenthesis.
	       */
	      override fun toString(): String = buildString(36) {
	        append("GeneratedJsonAdapter(").append("UsernameExists").append(')')
	      }
}
