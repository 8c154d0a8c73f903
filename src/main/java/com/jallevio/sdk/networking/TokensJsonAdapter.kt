/*
 * Converts Tokens to and from JSON by hand with Moshi. fromJson matches each key against a fixed
 * options table, reads it with a per-type adapter, and builds Tokens once the object ends. toJson
 * writes the six keys in the same order.
 */
package com.jallevio.sdk.networking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.util.Date

class TokensJsonAdapter(moshi: Moshi) : JsonAdapter<Tokens>() {
    /**
     * Each string's position is the index that selectName returns, and the when branches in
     * fromJson rely on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token", "token_type", "expires_in",
        "expiration_date",
        "refresh_token", "scope")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "accessToken")

    /**
     * Uses the primitive int type so a JSON null is not accepted as a value here.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "expiresIn")

    /**
     * The Moshi instance must be able to supply a Date adapter, or moshi.adapter fails and this
     * adapter cannot be constructed.
     */
    private val nullableDateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
        "expirationDate")

    override fun fromJson(reader: JsonReader): Tokens {
        var accessToken: String? = null
        var tokenType: String? = null
        var expiresIn: Int? = null
        var expirationDate: Date? = null
        var refreshToken: String? = null
        var scope: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index from options, or -1 for an unknown key. When a
            // key repeats, its later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
                        "access_token", reader)
                }
                1 -> {
                    tokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenType",
                        "token_type", reader)
                }
                2 -> {
                    expiresIn = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn",
                        "expires_in", reader)
                }
                // The only field with no null check, so a null or missing expiration_date leaves
                // it null.
                3 -> expirationDate = nullableDateAdapter.fromJson(reader)
                4 -> {
                    refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken",
                        "refresh_token", reader)
                }
                5 -> {
                    scope = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scope", "scope",
                        reader)
                }
                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // value are skipped here before the loop continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required key that never appeared causes missingProperty to throw. A body with the
        // five other keys but no expiration_date still yields Tokens with expirationDate null.
        return Tokens(
            accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token",
                reader),
            tokenType = tokenType ?: throw Util.missingProperty("tokenType", "token_type", reader),
            expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader),
            expirationDate = expirationDate,
            refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token",
                reader),
            scope = scope ?: throw Util.missingProperty("scope", "scope", reader)
        )
    }

    /**
     * Writes every key, including expiration_date, through the same adapters used for reading, so
     * output field order matches options.
     */
    override fun toJson(writer: JsonWriter, value: Tokens?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("token_type")
        stringAdapter.toJson(writer, value.tokenType)
        writer.name("expires_in")
        intAdapter.toJson(writer, value.expiresIn)
        writer.name("expiration_date")
        nullableDateAdapter.toJson(writer, value.expirationDate)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.name("scope")
        stringAdapter.toJson(writer, value.scope)
        writer.endObject()
    }

    /**
     * The capacity 28 is the exact length of "GeneratedJsonAdapter(Tokens)": 21 characters plus 6
     * plus 1.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Tokens").append(')')
    }
}
