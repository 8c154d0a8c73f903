package com.jallevio.sdk.networking.models

import sn.w0_2
import ul.h_2
import ul.m_2
import ul.q_2
import ul.t_2
import wl.b_2

class ImageBankJsonAdapter(
    moshi: t_2,
) : h_2<ImageBank>() {
    /**
     * Index order drives the branches in c: 0 is "id", 1 is "title", 2 is "description".
     */
    private val options: m_2.a_2 =
        m_2.a_2.a("id", "title", "description")

    private val intAdapter: h_2<Int> =
        moshi.f(
            Int::class.java,
            w0_2.e(),
            "id",
        )

    /**
     * One String adapter serves both title and description; "title" only labels it.
     */
    private val stringAdapter: h_2<String> =
        moshi.f(
            String::class.java,
            w0_2.e(),
            "title",
        )

    /**
     * Capacity 31 is the exact length of "GeneratedJsonAdapter(ImageBank)": 21 + 9 + 1.
     */
    override fun toString(): String = StringBuilder(31).append("GeneratedJsonAdapter(").append("ImageBank").append(')').toString()

    override fun c(reader: m_2): ImageBank {
        var id: Int? = null
        var title: String? = null
        var description: String? = null

        reader.e()

        while (reader.q()) {
            when (reader.s0(options)) {
                -1 -> {
                    // Keys not in options, such as any nested entries, are passed over.
                    reader.P0()
                    reader.T0()
                }

                // An explicit null for any field throws here through b_2.x.
                0 -> id =
                    intAdapter.c(reader) ?: throw b_2.x(
                        "id",
                        "id",
                        reader,
                    )

                1 -> title =
                    stringAdapter.c(reader) ?: throw b_2.x(
                        "title",
                        "title",
                        reader,
                    )

                2 -> description =
                    stringAdapter.c(reader) ?: throw b_2.x(
                        "description",
                        "description",
                        reader,
                    )
            }
        }

        reader.o()

        // A missing key throws b_2.o, checked in id, title, description order.
        return ImageBank(
            id = id
                ?: throw b_2.o(
                    "id",
                    "id",
                    reader,
                ),
            title = title
                ?: throw b_2.o(
                    "title",
                    "title",
                    reader,
                ),
            description = description
                ?: throw b_2.o(
                    "description",
                    "description",
                    reader,
                ),
        )
    }

    override fun h(
        writer: q_2,
        value: ImageBank?,
    ) {
        // Null is refused here, so nullability must be handled by a wrapping adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Only the three fields are written, in the same order as options.
        writer.e()
        writer.z("id")
        intAdapter.h(writer, value.id)
        writer.z("title")
        stringAdapter.h(writer, value.title)
        writer.z("description")
        stringAdapter.h(writer, value.description)
        writer.p()
    }
}
