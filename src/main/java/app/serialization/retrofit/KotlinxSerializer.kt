/*
 * Bridges HTTP bodies and kotlinx-serialization values through one SerialFormat. serializerFor
 * finds the KSerializer for a reflected type in the format's serializers module. A caller passes
 * that serializer to serializeBody to build an OkHttp RequestBody, or to deserializeBody to read a
 * ResponseBody. Factory is the only subclass, and it chooses text or bytes by testing which format
 * interface applies.
 */
package app.serialization.retrofit

import java.lang.reflect.Type
import kotlinx.serialization.BinaryFormat
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialFormat
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import kotlinx.serialization.serializer
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

/** Turns bodies into values and back with one kotlinx-serialization format, text or binary. */
internal sealed class KotlinxSerializer {
    /**
     * Supplied by Factory's constructor, and read by serializerFor and both body methods.
     */
    protected abstract val format: SerialFormat

    /** The serializer of a declared body or return type, from the format's module. */
    fun serializerFor(type: Type): KSerializer<Any> = format.serializersModule.serializer(type)

    abstract fun serializeBody(contentType: MediaType, saver: SerializationStrategy<*>, value: Any?): RequestBody

    abstract fun deserializeBody(loader: DeserializationStrategy<*>, body: ResponseBody): Any

    /** Picks the text or binary form of the format. */
    class Factory(override val format: SerialFormat) : KotlinxSerializer() {
        /**
         * The casts are not checked at run time, so the value must match the saver's type or
         * encoding fails. A format that is both text and binary is encoded as text, because
         * StringFormat is tested first.
         */
        @Suppress("UNCHECKED_CAST")
        override fun serializeBody(contentType: MediaType, saver: SerializationStrategy<*>, value: Any?): RequestBody =
            when (format) {
                is StringFormat -> format.encodeToString(saver as SerializationStrategy<Any?>, value).toRequestBody(contentType)
                is BinaryFormat -> format.encodeToByteArray(saver as SerializationStrategy<Any?>, value).toRequestBody(contentType)
                else -> throw IllegalArgumentException("Neither a text nor a binary format: $format")
            }

        /**
         * string() or bytes() reads the whole body into memory. A decoded null fails the !! with a
         * NullPointerException, and any other kind of format is rejected with
         * IllegalArgumentException.
         */
        override fun deserializeBody(loader: DeserializationStrategy<*>, body: ResponseBody): Any =
            when (format) {
                is StringFormat -> format.decodeFromString(loader, body.string())
                is BinaryFormat -> format.decodeFromByteArray(loader, body.bytes())
                else -> throw IllegalArgumentException("Neither a text nor a binary format: $format")
            }!!
    }
}
