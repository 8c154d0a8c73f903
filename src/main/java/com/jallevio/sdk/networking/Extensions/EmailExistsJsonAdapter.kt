/*
 * Converts EmailExists to and from a JSON object with one boolean under the key "email". Both
 * directions use a Boolean adapter fetched once from Moshi at construction. Reading accepts the
 * key in any position, skips unknown keys, and fails if "email" is absent or null.
 */
package com.jallevio.sdk.networking.Extensions

import java.io.IOException

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class EmailExistsJsonAdapter(
	moshi: Moshi
) : JsonAdapter<EmailExists>() {
	/**
	 * selectName returns 0 for "email" and -1 for any other key.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("email")

	private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
			      "emailExists")

	  @Throws(IOException::class)
	  override fun toJson(writer: JsonWriter, value: EmailExists?) {
	    if (value == null) {
	      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
	    }
	    writer.beginObject()
	    writer.name("email")
	    booleanAdapter.toJson(writer, value.emailExists)
	    writer.endObject()
	  }

	  override fun fromJson(reader: JsonReader): EmailExists {
	    var emailExists: Boolean? = null
	    reader.beginObject()
	    while (reader.hasNext()) {
	      when (reader.selectName(options)) {
	        // A repeated "email" key overwrites the earlier value, so the last one wins.
	        0 -> emailExists = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emailExists",
	            "email", reader)
	        -1 -> {
	          // Unknown name, skip it.
	          reader.skipName()
	          reader.skipValue()
	        }
	      }
	    }
	    reader.endObject()
	    return EmailExists(
	        emailExists = emailExists ?: throw Util.missingProperty("emailExists", "email", reader)
	        )
	  }

	      /**
	       * Capacity 33 is the exact length: 21 for "GeneratedJsonAdapter(", 11 for the class name
	       * and 1 for the closing parenthesis.
	       */
	      override fun toString(): String = buildString(33) {
	        append("GeneratedJsonAdapter(").append("EmailExists").append(')')
	      }
}
