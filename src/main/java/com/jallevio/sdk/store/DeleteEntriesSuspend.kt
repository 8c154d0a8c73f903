/*
 * Passes a list of user profiles, with the image DAO, to the genre flow source's loadGenres, and
 * makes no call for an empty list.
 */
package com.jallevio.sdk.store

import app.model.UserProfile

internal class DeleteEntriesSuspend(
    private val owner: SongStore,
    private val results: List<UserProfile>,
) {
    suspend fun runSuspend() {
        if (results.isEmpty()) {
            return
        }
        owner.database.genreFlowSource.loadGenres(
            owner.database.imageDao,
            results,
        )
    }
}
