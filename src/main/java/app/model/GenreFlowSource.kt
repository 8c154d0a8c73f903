/*
 * Syncs user profiles along with their images, and turns a flow of relation rows into lists of
 * built profiles. genreFlow builds each MeWithRelations that createFlow emits and passes the list
 * to ResultFilter.clearIfStale before it goes downstream.
 */
package app.model

import app.flow.PendingItemSync
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

abstract class GenreFlowSource : PendingItemSync() {
    open suspend fun loadGenres(imageDao: ImageDaoBase, items: List<UserProfile>) {
        // Syncs the profiles first, then every image from all of them as one flattened list into
        // imageDao.
        syncItems(items)
        imageDao.syncItems(
                items
                        .flatMap { user -> user.image })
    }

    /**
     * Builds each emitted relation and passes the resulting list through ResultFilter.clearIfStale.
     */
    fun findById(id: Int) = genreFlow(id)

    fun genreFlow(id: Int): Flow<List<UserProfile>> {
        return createFlow(id)
                .map() { users -> ResultFilter.clearIfStale(users.map { it.build() }) }
    }

    abstract fun createFlow(id: Int): Flow<List<MeWithRelations>>
}
