/*
 * Logger receives log messages through write; LogLevel lists error, warning and debug.
 */
package app.log

/** Where log messages go. */
interface Logger {
    fun write(log: LogMessage)
}

enum class LogLevel { ERROR, WARNING, DEBUG }
