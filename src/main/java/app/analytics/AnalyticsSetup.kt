/*
 * Builds an Analytics from a write key. An e_2 gets the context and AndroidStorageFactory, then
 * the caller's block edits it, and installPlugins runs on the result.
 */
package app.analytics

import android.content.Context
import com.segment.analytics.kotlin.android.plugins.AndroidLifecyclePlugin
import nk.b_2
import pk.Analytics
import pk.e_2

fun create(writeKey: String, context: Context, configs: e_2.() -> Unit): Analytics {
    Analytics.c(AndroidLogger())
    // A blank or whitespace-only key throws IllegalArgumentException.
    require(writeKey.isNotBlank()) { "writeKey cannot be blank " }

    val configuration = e_2(
        writeKey = writeKey,
        application = context,
        storageProvider = AndroidStorageFactory
    )

    configuration.configs()
    val analytics = Analytics(configuration)
    installPlugins(analytics)
    return analytics
}

private fun installPlugins(analytics: Analytics) {
    analytics.i(b_2())
    analytics.i(AndroidLifecyclePlugin())
}
