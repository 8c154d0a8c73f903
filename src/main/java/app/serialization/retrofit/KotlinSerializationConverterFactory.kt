/*
 * Supplies Retrofit with converters for request and response bodies. Each one looks up a
 * serializer for the declared type through the shared KotlinxSerializer and hands it to the
 * matching converter class. Request converters also get the contentType given at construction.
 */
package app.serialization.retrofit

import java.lang.reflect.Type
import retrofit2.Converter
import retrofit2.Retrofit
import ur.x_2

internal class KotlinSerializationConverterFactory(
    private val contentType: x_2,
    private val serializer: KotlinxSerializer
) : Converter.Factory() {
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, okhttp3.RequestBody>? {
        // Returns a converter for every type rather than null.
        val saver = serializer.serializerFor(type)
        return RequestBodyConverter(contentType, saver, serializer)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<okhttp3.ResponseBody, *>? {
        val saver = serializer.serializerFor(type)
        return ResponseBodyConverter(saver, serializer)
    }
}
