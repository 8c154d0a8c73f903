package com.jallevio.sdk.store

internal class ClearEntriesSuspend(
    private val flag: Boolean,
    private val owner: SongStore,
    private val results: List<SessionInfo>,
) {
    suspend fun runSuspend() {
        // The refresh happens even when results is empty, since it comes before the early return.
        if (flag) {
            owner.database.queueSource.refresh()
        }
        if (results.isEmpty()) {
            return
        }
        owner.database.queueSource.resolveSessions(
            owner.database.imageDao,
            results,
        )
    }
}
