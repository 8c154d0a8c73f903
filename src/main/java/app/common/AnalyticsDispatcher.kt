/*
 * Fans each analytics call out to every tracker it was built with, by posting a runnable that
 * loops over the trackers in list order. Most public methods are aliases that forward to one of
 * eight posting methods. Each call returns at once, and the trackers run later on the main looper,
 * except through flush2 and clear, which post to the calling thread's looper. Posts on one looper
 * run in the order they were made, so the trackers see the calls in that order.
 */
package app.common

import android.os.Handler
import android.os.Looper
import app.model.UserProfile

class AnalyticsDispatcher(private val trackers: List<AnalyticsTracker>) {

    fun identify(identity: String, userId: String) {
        Handler(Looper.getMainLooper()).post {
            for (tracker in trackers) {
                tracker.trackLabel(identity, userId)
            }
        }

    }
    fun flush2() {
       // Handler() with no looper binds to the calling thread's looper, so the flush runs on that
       // thread's queue and not on the main thread like the other calls.
       Handler().post {
           for (tracker in trackers) {
               tracker.flush()
           }
       }
    }
    /**
     * The provider list, which may be null, reaches every tracker as given; identifyUser and the
     * four-argument identify copy their collection into a list before calling here.
     */
    fun accessResource(identity: String, userId: String, resourceId: String, list: List<AnalyticsProvider>?) {
        Handler(Looper.getMainLooper()).post {
            for (tracker in trackers) {
                tracker.trackTagged(identity, userId, resourceId, list)
            }
        }
    }

    fun setProperty(property: String, d: Double) {
        Handler(Looper.getMainLooper()).post {
            for (tracker in trackers) {
                tracker.trackNumber(property, d)
            }
        }
    }

    fun clear() = flush2()

    fun reset2() {
        Handler(Looper.getMainLooper()).post {
            for (tracker in trackers) {
                tracker.reset()
            }
        }
    }

    fun pageView(title: String, subtitle: String?, map: HashMap<String, Any>?) {
        Handler(Looper.getMainLooper()).post {
            for (tracker in trackers) {
                tracker.trackEventWithProperties(title, subtitle, map)
            }
        }
    }

    /**
     * The map is converted inside the loop, once per tracker. A map that is not a HashMap gives
     * each tracker its own copy, while a HashMap is shared by all of them. The provider collection
     * is likewise copied to a new list for each tracker.
     */
    fun trackEvent(event: String, map: Map<String, Any?>?, list: Collection<AnalyticsProvider>?) {
        Handler(Looper.getMainLooper()).post {
            for (tracker in trackers) {
                tracker.trackProperties(event, properties(map), list?.toList())
            }
        }
    }

    fun setUser(user: UserProfile) {
        Handler(Looper.getMainLooper()).post {
            for (tracker in trackers) {
                tracker.identify(user)
            }
        }
    }

    // The callers' maps come in several types; a HashMap goes on as it is (the trackers may add
    // to it), any other map as a copy.
    @Suppress("UNCHECKED_CAST")
    private fun properties(map: Map<String, Any?>?): HashMap<String, Any>? =
        (map as? HashMap<String, Any>) ?: map?.let { HashMap(it) as HashMap<String, Any> }

    // The names the callers use, on the calls above.
    fun track(name: String, arguments: Map<String, Any?>?, providers: Collection<AnalyticsProvider>?) = trackEvent(name, arguments, providers)
    /**
     * A HashMap<String, Any?> with a Set is the more specific match, so such calls resolve to this
     * overload, yet both overloads end in trackEvent.
     */
    fun track(eventName: String, properties: HashMap<String, Any?>, sendTo: Set<AnalyticsProvider>) = trackEvent(eventName, properties, sendTo)

    fun trackValue(property: String, value: Double) = setProperty(property, value)

    fun identifyUser(identity: String, userId: String, resourceId: String, list: Collection<AnalyticsProvider>?) =
        accessResource(identity, userId, resourceId, list?.toList())

    fun aliasUser(identity: String, userId: String) = identify(identity, userId)

    // A screen view, under each name the screens call it by.
    fun trackScreen(title: String, subtitle: String?, map: HashMap<String, Any>?) = pageView(title, subtitle, map)
    fun trackView(title: String, subtitle: String?, map: HashMap<String, Any>?) = pageView(title, subtitle, map)
    fun screenView(title: String, subtitle: String?, map: HashMap<String, Any>?) = pageView(title, subtitle, map)
    fun logScreen(title: String, subtitle: String?, map: HashMap<String, Any>?) = pageView(title, subtitle, map)
    fun logScreenView(title: String, subtitle: String?, map: HashMap<String, Any>?) = pageView(title, subtitle, map)
    fun beforeSendEvent(title: String, subtitle: String?, map: HashMap<String, Any>?) = pageView(title, subtitle, map)
    fun s(title: String, subtitle: String?, map: HashMap<String, Any>?) = pageView(title, subtitle, map)

    fun identify(user: String, userId: String, resourceId: String, analyticsProvider: Collection<AnalyticsProvider>?) =
        accessResource(user, userId, resourceId, analyticsProvider?.toList())

    fun reset() = reset2()
}
