package app.log

import app.analytics.Analytics

/**
 * Every non-debug level is always written; an omitted level counts as ERROR.
 */
fun Analytics.Companion.log(message: String, kind: LogLevel = LogLevel.ERROR) {
    val logger = this.logger
    val logMessage = LogMessage(kind, message)
    when (kind) {
        // Debug messages are only written while debug logging is enabled
        LogLevel.DEBUG -> if (debugLogsEnabled) logger.write(logMessage)
        else -> logger.write(logMessage)
    }
}
