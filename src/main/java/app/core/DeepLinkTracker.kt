/*
 * Turns an incoming intent's URI into a "Deep Link Opened" analytics event. The event carries the
 * optional referrer, each non-blank query parameter and the full link string in one JSON object.
 * Nothing is tracked when the intent or its data is null.
 */
package app.core

import android.content.Intent
import app.analytics.Analytics
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class DeepLinkTracker(
    private val analytics: Analytics
) {

    fun trackDeepLink(
        referrer: String?,
        intent: Intent?
    ) {

        intent?.data?.let { deepLink ->
            val properties = buildJsonObject {
                referrer?.let { put("referrer", it) }
                deepLink.let { linkData ->
                    // Blank query parameter values are not reported
                    linkData.queryParameterNames.forEach {
                        val value = linkData.getQueryParameter(it)
                        if (value?.trim()?.isNotEmpty() == true) {
                            put(it, value)
                        }
                    }
                    // This is put last, so a query parameter named url is overwritten by the full
                    // link.
                    put("url", deepLink.toString())
                }
            }
            analytics.track("Deep Link Opened", properties)
        }
    }
}
