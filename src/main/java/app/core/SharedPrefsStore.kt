/*
 * Backs the KeyValueStore int operations with SharedPreferences; putInt writes synchronously
 * through commit and returns whether the write succeeded.
 */
package app.core

import android.content.SharedPreferences
import app.storage.KeyValueStore

class SharedPrefsStore(
    private val prefs: SharedPreferences
): KeyValueStore {

    override fun getInt(
        key: String,
        defaultValue: Int
    ): Int
    {
        return prefs.getInt(key, defaultValue)
    }

    override fun putInt(
        key: String,
        value: Int
    ): Boolean
    {
        return prefs.edit().putInt(key, value).commit()
    }

}
