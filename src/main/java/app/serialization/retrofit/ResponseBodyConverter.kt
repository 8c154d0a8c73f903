/*
 * Decodes a received body into an object by delegating to serializer.deserializeBody with the
 * loader chosen for the target type.
 */
package app.serialization.retrofit

import jr.a_2
import retrofit2.Converter
import ur.e0_2

internal class ResponseBodyConverter(
    private val loader: a_2,
    private val serializer: KotlinxSerializer
) : Converter<e0_2, Any> {
    override fun convert(value: e0_2): Any = serializer.deserializeBody(loader, value)
}
