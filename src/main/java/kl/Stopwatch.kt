/*
 * Accumulates running time from SystemClock.elapsedRealtime, which is monotonic and keeps counting
 * through deep sleep.
 */
package kl

import android.content.Context
import android.os.SystemClock

/** Sums the time between each start and stop, in milliseconds. */
class Stopwatch(context: Context) {
    private var total = 0L
    private var startedAt: Long? = null

    fun start() {
        // A repeated start is ignored, and a stop without a start adds nothing.
        if (startedAt == null) startedAt = SystemClock.elapsedRealtime()
    }

    fun stop() {
        startedAt?.let { total += SystemClock.elapsedRealtime() - it }
        startedAt = null
    }

    /**
     * Includes the running interval without stopping the watch.
     */
    fun getCurrentTime(): Long = total + (startedAt?.let { SystemClock.elapsedRealtime() - it } ?: 0L)
}
