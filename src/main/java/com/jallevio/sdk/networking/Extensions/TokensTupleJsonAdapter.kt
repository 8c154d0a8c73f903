/*
 * Converts TokensTuple<T> to and from JSON for whichever T it is built for. Moshi passes the type
 * argument of the requested TokensTuple type in types. The constructor resolves an adapter for T
 * from it, plus a nullable Boolean adapter, and toJson and fromJson delegate each field to these.
 * Reading requires a non-null "value" and treats "isNewUser" as optional.
 */
package com.jallevio.sdk.networking.Extensions

import java.io.IOException
import java.lang.reflect.Type

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class TokensTupleJsonAdapter<T : Any>(
	moshi: Moshi,
	types: Array<Type>
) : JsonAdapter<TokensTuple<T>>() {
	private val options: JsonReader.Options = JsonReader.Options.of("value", "isNewUser")

	private val tAnyAdapter: JsonAdapter<T>

	private val nullableBooleanAdapter: JsonAdapter<Boolean?>

	   init {
	     // Exactly one type argument must arrive, matching the single parameter T; for example
	     // TokensTuple<String> arrives as a one-element array holding String. Any other count
	     // throws IllegalArgumentException before any adapter is looked up.
	     require(types.size == 1) {
	       "TypeVariable mismatch: Expecting 1 type for generic type variables [T], " +
	           "but received ${types.size}"
	     }
	     tAnyAdapter = moshi.adapter(types[0], emptySet(), "value")

	     // javaObjectType picks the boxed Boolean class, whose adapter accepts JSON null, so
	     // isNewUser may be null.
	     nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
	         "isNewUser")
	  }

	    @Throws(IOException::class)
	    override fun toJson(writer: JsonWriter, value: TokensTuple<T>?) {
	      if (value == null) {
	        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
	      }
	      writer.beginObject()
	      writer.name("value")
	      tAnyAdapter.toJson(writer, value.value)

	      writer.name("isNewUser")
	      // Whether a null isNewUser appears in the output depends on the writer's serializeNulls
	      // setting.
	      nullableBooleanAdapter.toJson(writer, value.isNewUser)
	      writer.endObject()
	    }

	    override fun fromJson(reader: JsonReader): TokensTuple<T> {
	      var value__: T? = null
	      var isNewUser: Boolean? = null
	      reader.beginObject()
	      while (reader.hasNext()) {
	        when (reader.selectName(options)) {
	          // A JSON null for "value" is rejected here, since T has a non-null bound.
	          0 -> value__ = tAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
	              reader)
	          // No null check here: an absent key and an explicit null both leave isNewUser as
	          // null.
	          1 -> isNewUser = nullableBooleanAdapter.fromJson(reader)
	          -1 -> {
	            // Unknown name, skip it.
	            reader.skipName()
	            reader.skipValue()
	          }
	        }
	      }
	      reader.endObject()
	      return TokensTuple<T>(
	          value = value__ ?: throw Util.missingProperty("value__", "value", reader),
	          isNewUser = isNewUser
	          )
	    }

	        /**
	         * Capacity 33 is 21 characters of prefix, 11 for "TokensTuple" and 1 for the
	         * parenthesis.
	         */
	        override fun toString(): String = buildString(33) {
	          append("GeneratedJsonAdapter(").append("TokensTuple").append(')')
	        }
}
