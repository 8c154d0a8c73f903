/*
 * Calls refreshFavorites when inputList is set, then syncs mapData through the artist and image
 * DAOs; SongStore.deleteSongs runs it inside a transaction.
 */
package com.jallevio.sdk.store

import app.model.Artist2

class SongBatchWriter(
    private val inputList: Boolean,
    private val funcStore: SongStore,
    private val mapData: List<Artist2.ArtistImage>
) {
    suspend operator fun invoke(): Unit {
        if (inputList) {
            funcStore.database.artistDao.refreshFavorites()
        }
        // An empty list skips the sync but keeps any refresh already done above.
        if (mapData.isEmpty()) return
        funcStore.database.artistDao.syncNotes(funcStore.database.imageDao, mapData)
    }
}
