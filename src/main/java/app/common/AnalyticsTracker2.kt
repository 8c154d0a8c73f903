/*
 * Implements AnalyticsTracker with empty bodies: events, labels, numbers, property maps, user
 * identity, flush and reset all return at once and keep no state. It can therefore sit beside the
 * other trackers without any effect.
 */
package app.common

import android.content.Context
import app.model.UserProfile

/**
 * The third tracker, added on API 26 and up: it takes every call and sends nothing.
 */
class AnalyticsTracker2(context: Context) : AnalyticsTracker {
    override fun trackTagged(event: String, cat: String, label: String, tags: List<AnalyticsProvider>?) {}
    override fun trackLabel(event: String, label: String) {}
    override fun trackNumber(event: String, number: Double) {}
    override fun trackEventWithProperties(event: String, category: String?, properties: HashMap<String, Any>?) {}
    override fun trackProperties(event: String, properties: HashMap<String, Any>?, tags: List<AnalyticsProvider>?) {}
    override fun identify(user: UserProfile) {}
    override fun flush() {}
    override fun reset() {}
}
