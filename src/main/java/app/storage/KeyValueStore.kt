/*
 * Two operations on integers kept under string keys, with a fallback value for reads.
 */
package app.storage

/** Integers kept under string keys; putInt tells whether the value was written. */
interface KeyValueStore {
    fun getInt(key: String, defaultValue: Int): Int

    fun putInt(key: String, value: Int): Boolean
}
