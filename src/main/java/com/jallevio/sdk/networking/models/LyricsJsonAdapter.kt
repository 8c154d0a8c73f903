/*
 * Maps a Lyrics object to and from JSON with three keys, format, meta and singers. Each key has a
 * sub-adapter fetched from Moshi once in the constructor and reused on every call. fromJson
 * collects values into local nullables while scanning keys in any order, then constructs Lyrics
 * after endObject, so an absent field is detected only once the whole object is read. toJson
 * always writes the keys in the order format, meta, singers.
 */
package com.jallevio.sdk.networking.models

import com.jallevio.sdk.networking.models.Lyrics.Meta
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class LyricsJsonAdapter(moshi: Moshi): JsonAdapter<Lyrics>() {
    private val options = JsonReader.Options.of("format", "meta", "singers")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "format")

    private val metaAdapter: JsonAdapter<Meta> = moshi.adapter(Meta::class.java, emptySet(), "meta")

    /**
     * Types.newParameterizedType keeps the Singer element type, so list items are decoded as
     * Singer rather than as generic maps.
     */
    private val listOfSingerAdapter: JsonAdapter<List<Singer>> = moshi.adapter(Types.newParameterizedType(List::class.java, Singer::class.java), emptySet(), "singers")

    public override fun fromJson(reader: JsonReader): Lyrics {
        var format: Int? = null
        var meta: Meta? = null
        var singers: List<Singer>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Example: {"format":null} fails here, while an omitted format fails only at the
                // Lyrics constructor call below.
                0 -> format = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("format", "format",
                        reader)
                1 -> meta = metaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "meta", reader)
                2 -> singers = listOfSingerAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("singers", "singers", reader)
            }
        }
        reader.endObject()
        return Lyrics(
                format = format ?: throw Util.missingProperty("format", "format", reader),
                meta = meta ?: throw Util.missingProperty("meta", "meta", reader),
                singers = singers ?: throw Util.missingProperty("singers", "singers", reader))
    }

    public override fun toJson(writer: JsonWriter, value: Lyrics?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("format")
        intAdapter.toJson(writer, value.format)
        writer.name("meta")
        metaAdapter.toJson(writer, value.meta)
        writer.name("singers")
        listOfSingerAdapter.toJson(writer, value.singers)
        writer.endObject()
    }

    /**
     * Capacity 28 equals the length of GeneratedJsonAdapter(Lyrics): 21 + 6 + 1.
     */
    public override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Lyrics").append(')')
    }
}
