package app.log

/**
 * Prints each message's level and text to standard output, without its timestamp.
 */
class ConsoleLogger : Logger {
    override fun write(log: LogMessage) {
        println("[Segment ${log.kind} ${log.message}")
    }
}
