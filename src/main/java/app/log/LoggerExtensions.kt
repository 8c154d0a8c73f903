/*
 * Lets an Analytics instance log through the companion, defaulting to DEBUG instead of ERROR.
 */
package app.log

import app.analytics.Analytics

fun Analytics.log(message: String, kind: LogLevel = LogLevel.DEBUG) =
    Analytics.log(message, kind)
