/*
 * Reads and writes a LyricsContainer as a one-key JSON object and hands the nested value to the
 * Lyrics adapter obtained from Moshi at construction. Unknown keys are skipped. A missing or null
 * lyrics key raises an error rather than yielding a container.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class LyricsContainerJsonAdapter(moshi: Moshi): JsonAdapter<LyricsContainer>() {
    private val options = JsonReader.Options.of("lyrics")

    private val lyricsAdapter: JsonAdapter<Lyrics> = moshi.adapter(Lyrics::class.java,
            emptySet(), "lyrics")

    public override fun fromJson(reader: JsonReader):
            LyricsContainer {
        var lyrics: Lyrics? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // The whole nested object is parsed by this call, so errors inside it propagate
                // from here.
                0 -> lyrics = lyricsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lyrics", "lyrics", reader)
            }
        }
        reader.endObject()
        return LyricsContainer(
                lyrics = lyrics ?: throw Util.missingProperty("lyrics", "lyrics", reader))
    }

    public override fun toJson(writer: JsonWriter, value: LyricsContainer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lyrics")
        lyricsAdapter.toJson(writer, value.lyrics)
        writer.endObject()
    }

    /**
     * Capacity 37 fits GeneratedJsonAdapter(LyricsContainer) exactly: 21 + 15 + 1.
     */
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("LyricsContainer").append(')')
    }
}
