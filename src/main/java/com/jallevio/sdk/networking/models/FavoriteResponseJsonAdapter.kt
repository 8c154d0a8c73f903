package com.jallevio.sdk.networking.models

import sn.w0_2
import ul.h_2
import ul.m_2
import ul.q_2
import ul.t_2
import ul.x_2

class FavoriteResponseJsonAdapter(
    moshi: t_2,
) : h_2<FavoriteResponse>() {
    private val options: m_2.a_2 = m_2.a_2.a("artists", "songs", "playlists")

    /**
     * One adapter serves all three lists; "artists" only labels it.
     */
    private val nullableListOfIntAdapter: h_2<List<Int>?> =
        moshi.f(
            x_2.j(List::class.java, Int::class.javaObjectType),
            w0_2.e(),
            "artists",
        )

    /**
     * Capacity 38 is the exact length of "GeneratedJsonAdapter(FavoriteResponse)": 21 + 16 + 1.
     */
    override fun toString(): String = StringBuilder(38).append("GeneratedJsonAdapter(").append("FavoriteResponse").append(')').toString()

    override fun c(reader: m_2): FavoriteResponse {
        var artists: List<Int>? = null
        var songs: List<Int>? = null
        var playlists: List<Int>? = null

        reader.e()

        while (reader.q()) {
            when (reader.s0(options)) {
                -1 -> {
                    // Unknown keys are passed over instead of failing the read.
                    reader.P0()
                    reader.T0()
                }

                // Nulls and absent keys are accepted, so nothing here ever throws for a missing
                // field.
                0 -> artists = nullableListOfIntAdapter.c(reader)

                1 -> songs = nullableListOfIntAdapter.c(reader)

                2 -> playlists = nullableListOfIntAdapter.c(reader)
            }
        }

        reader.o()

        return FavoriteResponse(
            artists = artists,
            songs = songs,
            playlists = playlists,
        )
    }

    override fun h(
        writer: q_2,
        value: FavoriteResponse?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All three keys are always written, even when a list is null.
        writer.e()
        writer.z("artists")
        nullableListOfIntAdapter.h(writer, value.artists)
        writer.z("songs")
        nullableListOfIntAdapter.h(writer, value.songs)
        writer.z("playlists")
        nullableListOfIntAdapter.h(writer, value.playlists)
        writer.p()
    }
}
