package app.model

import app.flow.PendingItemSync
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

abstract class GenreFlowSource : PendingItemSync() {
    /**
     * Syncs the profiles first, then saves the images of all of them as one flattened list.
     */
    open suspend fun loadGenres(imageDao: ImageDaoBase, items: List<UserProfile>) {
        syncItems(items)
        imageDao.saveImages(
                items
                        .flatMap { user -> user.images })
    }

    /**
     * Builds each emitted relation and passes the resulting list through prepareGenres.
     */
    fun genreFlow(id: Int): Flow<List<Genre2>> {
        return createFlow(id)
                .map() { users -> prepareGenres(users.map { it.build() }) }
    }

    abstract fun createFlow(id: Int): Flow<List<MeWithRelations>>
}
