package com.jallevio.sdk.store

class SongBatchWriter(
    private val inputList: Boolean,
    private val funcStore: SongStore,
    private val mapData: List<Any?>
) {
    /**
     * Refreshes favourites when asked, then syncs notes; an empty list skips the sync.
     */
    suspend operator fun invoke(): Unit {
        if (inputList) {
            funcStore.database.artistDaoBase.refreshFavorites()
        }
        if (mapData.isEmpty()) return
        funcStore.database.artistDaoBase.syncNotes(funcStore.database.genreDaoBase, mapData)
    }
}
