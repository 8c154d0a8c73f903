/*
 * track accepts a name and JSON properties and returns without doing anything. The companion's
 * logger and debug flag are shared by every instance and can be set from anywhere.
 */
package app.analytics

import app.log.ConsoleLogger
import app.log.Logger
import kotlinx.serialization.json.JsonObject

/**
 * Stand-in for the analytics client that app/core and app/log talk to (the app's analytics
 * back-end is not rebuilt): events are taken and sent nowhere. Its logger is shared by all.
 */
class Analytics {
    fun track(name: String, properties: JsonObject) = Unit

    companion object {
        var logger: Logger = ConsoleLogger()
        var debugLogsEnabled = false
    }
}
