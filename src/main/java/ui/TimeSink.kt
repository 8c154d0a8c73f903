/*
 * Two argument-free commands with no result; a caller learns nothing back from them.
 */
package ui

/** Starts and stops the countdown before a queued song. */
interface TimeSink {
    fun startCountdown()

    fun stopCountdown()
}
