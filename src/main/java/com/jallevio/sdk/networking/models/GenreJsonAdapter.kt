package com.jallevio.sdk.networking.models

import sn.w0_2
import ul.h_2
import ul.m_2
import ul.q_2
import ul.t_2
import wl.b_2

class GenreJsonAdapter(
    moshi: t_2,
) : h_2<Genre>() {
    /**
     * Index order drives the branches in c; the key "is_primary" fills the isPrimary property.
     */
    private val options: m_2.a_2 =
        m_2.a_2.a("id", "name", "imagebank", "is_primary")

    private val intAdapter: h_2<Int> =
        moshi.f(
            Int::class.java,
            w0_2.e(),
            "id",
        )

    private val stringAdapter: h_2<String> =
        moshi.f(
            String::class.java,
            w0_2.e(),
            "name",
        )

    private val imageBankAdapter: h_2<ImageBank> =
        moshi.f(
            ImageBank::class.java,
            w0_2.e(),
            "imagebank",
        )

    /**
     * The boxed Boolean type lets a null value come through.
     */
    private val nullableBooleanAdapter: h_2<Boolean?> =
        moshi.f(
            Boolean::class.javaObjectType,
            w0_2.e(),
            "isPrimary",
        )

    /**
     * Capacity 27 is the exact length of "GeneratedJsonAdapter(Genre)": 21 + 5 + 1.
     */
    override fun toString(): String = StringBuilder(27).append("GeneratedJsonAdapter(").append("Genre").append(')').toString()

    override fun c(reader: m_2): Genre {
        var id: Int? = null
        var name: String? = null
        var imagebank: ImageBank? = null
        var isPrimary: Boolean? = null

        reader.e()

        while (reader.q()) {
            when (reader.s0(options)) {
                -1 -> {
                    // Unknown keys are passed over instead of failing the read.
                    reader.P0()
                    reader.T0()
                }

                // An explicit null throws here through b_2.x; a missing key throws later through
                // b_2.o.
                0 -> id =
                    intAdapter.c(reader) ?: throw b_2.x(
                        "id",
                        "id",
                        reader,
                    )

                1 -> name =
                    stringAdapter.c(reader) ?: throw b_2.x(
                        "name",
                        "name",
                        reader,
                    )

                2 -> imagebank =
                    imageBankAdapter.c(reader) ?: throw b_2.x(
                        "imagebank",
                        "imagebank",
                        reader,
                    )

                // A null or absent is_primary is kept as null and never throws.
                3 -> isPrimary = nullableBooleanAdapter.c(reader)
            }
        }

        reader.o()

        // id, name and imagebank are checked in that order; the first missing one throws b_2.o.
        return Genre(
            id = id ?: throw b_2.o("id", "id", reader),
            name = name ?: throw b_2.o("name", "name", reader),
            imagebank = imagebank ?: throw b_2.o("imagebank", "imagebank", reader),
            isPrimary = isPrimary,
        )
    }

    override fun h(
        writer: q_2,
        value: Genre?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.e()
        writer.z("id")
        intAdapter.h(writer, value.id)
        writer.z("name")
        stringAdapter.h(writer, value.name)
        writer.z("imagebank")
        imageBankAdapter.h(writer, value.imagebank)
        // Written under "is_primary", the same key c reads, so the value survives a round trip.
        writer.z("is_primary")
        nullableBooleanAdapter.h(writer, value.isPrimary)
        writer.p()
    }
}
