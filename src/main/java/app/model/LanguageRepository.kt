/*
 * Gives the default-language stream for a place. One timestamp is taken and used to record the
 * access, and the subclass query then runs with the same key, place, time and list id.
 */
package app.model

import app.core2.DataRepository
import app.flow.PendingItemSync
import kotlinx.coroutines.flow.Flow

abstract class LanguageRepository : PendingItemSync() {
    fun observeDefaultLanguage(
        placeId: Int,
        listId: String,
    ): Flow<List<Language2>> {
        // Sharing one now value keeps the recorded access and the query on the same time.
        val now = DataRepository.now()
        recordLanguageAccess("LANGUAGE_DEFAULT", placeId, now, listId)
        return observeLanguage("LANGUAGE_DEFAULT", placeId, now, listId)
    }

    protected abstract fun observeLanguage(
        key: String,
        listId: Int,
        foundAt: Long,
        queueId: String?,
    ): Flow<List<Language2>>

    protected abstract fun recordLanguageAccess(
        key: String,
        listId: Int,
        foundAt: Long,
        queueId: String?,
    )
}
