package com.jallevio.sdk.networking.models

import sn.w0_2
import ul.h_2
import ul.m_2
import ul.q_2
import ul.t_2
import wl.b_2

class CopyrightJsonAdapter(
    moshi: t_2,
) : h_2<Copyright>() {
    /**
     * Order matters: the index matched from this list picks the branch in c, so 0 is "id", 1 is
     * "name" and 2 is "role".
     */
    private val options: m_2.a_2 = m_2.a_2.a("id", "name", "role")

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

    private val roleAdapter: h_2<Copyright.Role> =
        moshi.f(
            Copyright.Role::class.java,
            w0_2.e(),
            "role",
        )

    override fun toString(): String = StringBuilder(31).append("GeneratedJsonAdapter(").append("Copyright").append(')').toString()

    override fun c(reader: m_2): Copyright {
        // Fields stay null until their key is seen, so an absent key can be told apart at the end.
        var id: Int? = null

        var name: String? = null

        var role: Copyright.Role? = null

        reader.e()

        while (reader.q()) {
            when (reader.s0(options)) {
                -1 -> {
                    // A key not in options gets -1 and is passed over, so unknown keys never cause
                    // a failure.
                    reader.P0()
                    reader.T0()
                }

                // An explicit null for a required field throws here through b_2.x; a missing key
                // throws later through b_2.o.
                0 ->
                    id =
                        intAdapter.c(reader)
                            ?: throw b_2.x(
                                "id",
                                "id",
                                reader,
                            )

                1 ->
                    name =
                        stringAdapter.c(reader)
                            ?: throw b_2.x(
                                "name",
                                "name",
                                reader,
                            )

                2 ->
                    role =
                        roleAdapter.c(reader)
                            ?: throw b_2.x(
                                "role",
                                "role",
                                reader,
                            )
            }
        }

        reader.o()

        // All three fields are required; the first missing one throws, checked in id, name, role
        // order.
        return Copyright(
            id = id
                ?: throw b_2.o(
                    "id",
                    "id",
                    reader,
                ),
            name = name
                ?: throw b_2.o(
                    "name",
                    "name",
                    reader,
                ),
            role = role
                ?: throw b_2.o(
                    "role",
                    "role",
                    reader,
                ),
        )
    }

    override fun h(
        writer: q_2,
        value: Copyright?,
    ) {
        // Null is refused here, so nullability must be handled by a wrapping adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All three keys are always written, in declaration order.
        writer.e()
        writer.z("id")
        intAdapter.h(writer, value.id)
        writer.z("name")
        stringAdapter.h(writer, value.name)
        writer.z("role")
        roleAdapter.h(writer, value.role)
        writer.p()
    }
}
