/*
 * OkHttp header helpers: one appends every header of a Headers set to a request builder, keeping
 * repeated names, and the other turns a map into Headers by stringifying each value.
 */
package app.network

import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request

fun Request.Builder.addHeaders(headers: Headers):
        Request.Builder
{
    headers.forEach { header ->
        addHeader(header.first, header.second)
    }
    return this
}

fun Map<String, Any>.toHeaders(): Headers
{
    val map = hashMapOf<String, String>()
    forEach { (key, value) -> map[key] = value.toString() }
    return map.toHeaders()
}
