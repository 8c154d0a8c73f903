/*
 * Builds an AndroidStorage for o_2.a and ignores the analytics argument. The application value
 * must be a Context, or the cast throws ClassCastException.
 */
package app.analytics

import android.content.Context
import pk.Analytics
import pk.m_2
import pk.o_2
import rs.c_2
import zq.g0_2

object AndroidStorageFactory : o_2 {
    override fun a(
        analytics: Analytics,
        store: c_2,
        writeKey: String,
        ioDispatcher: g0_2,
        application: Any,
    ): m_2 = AndroidStorage(application as Context, store, writeKey, ioDispatcher)
}
