/*
 * Serializes a Language as a one-key JSON object whose key is language, while the Kotlin property
 * is named code. fromJson skips every other key and fails when language is absent or null; toJson
 * writes only that key.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LanguageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Language>() {
    private val options: JsonReader.Options = JsonReader.Options.of("language")

    /**
     * The last argument names the property, code, not the JSON key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "code")

    /**
     * 30 is 21 for the prefix, plus 8 for Language, plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Language").append(')')
    }

    override fun fromJson(reader: JsonReader): Language {
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Error messages carry both names: the property code first and the JSON key
                // language second.
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                        "language", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Language(
            code = code ?: throw Util.missingProperty("code", "language", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Language?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("language")
        stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }
}
