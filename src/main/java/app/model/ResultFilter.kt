package app.model

import app.core2.DataRepository

abstract class ResultFilter {
    companion object {
        // Discards all results as soon as any of them is at or before the stale cutoff.
        @JvmStatic
        fun <T : Timestamped> clearIfStale(results: List<T>): List<T> {
            val cutoff = DataRepository.staleCutoff()

            // A timestamp exactly equal to the cutoff counts as stale. An empty list never
            // matches, so it is returned as is.
            return if (results.any { it.timestamp.time <= cutoff }) {
                emptyList()
            } else {
                results
            }
        }
    }
}
