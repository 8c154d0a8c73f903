/*
 * Turns any outgoing value, null included, into a request body by passing it with the stored
 * contentType and saver to serializer.serializeBody.
 */
package app.serialization.retrofit

import jr.i_2
import retrofit2.Converter
import ur.c0_2
import ur.x_2

internal class RequestBodyConverter(
    private val contentType: x_2,
    private val saver: i_2,
    private val serializer: KotlinxSerializer
) : Converter<Any?, c0_2> {
    override fun convert(value: Any?): c0_2 = serializer.serializeBody(contentType, saver, value)
}
