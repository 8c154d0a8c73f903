/*
 * Runs a queue-source step for a list of bank entries: an optional edit call, then an update that
 * gets the image DAO.
 */
package com.jallevio.sdk.store

import app.model.ImageBankItem

internal class ClearEntriesSuspend(
    private val flag: Boolean,
    private val owner: SongStore,
    private val results: List<ImageBankItem.BankEntry>,
) {
    suspend fun runSuspend() {
        if (flag) {
            owner.database.queueSource.edit()
        }
        // The edit above still runs when the list is empty, while the update is skipped.
        if (results.isEmpty()) {
            return
        }
        owner.database.queueSource.update(
            owner.database.imageDao,
            results,
        )
    }
}
