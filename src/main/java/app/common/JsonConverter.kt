/*
 * Turns org.json objects and arrays into nested Kotlin maps and lists, and turns JSON null markers
 * into null.
 */
package app.common

import java.util.HashMap
import org.json.JSONArray
import org.json.JSONObject

// Converts org.json values into plain Kotlin lists and maps, recursively.
object JsonConverter {
    private fun unwrap(o: Any?): Any? {
        // JSONObject.NULL is a sentinel object, not null, so it is checked before the when.
        if (o === JSONObject.NULL) return null
        return when (o) {
            is JSONObject -> toMap(o)
            is JSONArray -> toList(o)
            else -> o
        }
    }

    fun toList(array: JSONArray): List<Any?> {
        // List elements may be null.
        return List(array.length()) { i -> unwrap(array[i]) }
    }

    fun toMap(obj: JSONObject): Map<String, Any> {
        val map = HashMap<String, Any>()
        for (k in obj.keys()) {
            val key = k as String
            // A JSON null value unwraps to null, so the !! throws here.
            map[key] = unwrap(obj[key])!!
        }
        return map
    }
}
