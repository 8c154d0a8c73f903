/*
 * Extension that builds a Retrofit converter factory from the receiver and a contentType.
 */
package app.serialization.retrofit

import jr.n_2
import retrofit2.Converter
import ur.x_2

fun n_2.asConverterFactory(contentType: x_2): Converter.Factory {
    return KotlinSerializationConverterFactory(contentType, KotlinxSerializer.Factory(this))
}
