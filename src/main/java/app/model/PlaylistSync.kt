/*
 * Defines a playlist store as a set of abstract storage and query hooks and builds the shared
 * playlist operations on top of them. Reordering, replacing and pruning entries are composed from
 * the position hooks. Each add/watch method takes a new id from DataRepository.now(), records a
 * playlist event under a fixed kind string, then opens a paging source or flow with the same four
 * arguments. The two sync methods fan one list out to several stores in a fixed order, and
 * refreshVariants ends by pruning entries the remote fetch marks with -1. Observed playlists reach
 * callers through MappingFlow, which turns each row into its built model.
 */
package app.model

abstract class PlaylistSync : app.flow.PendingItemSync() {
    abstract fun findPosition(item: Int): Int

    abstract fun removeAt(position: Int)

    abstract fun clearAt(position: Int)

    abstract fun detachAt(id: Int)

    abstract suspend fun fetchRemote(entries: List<app.model.PlaylistEntryItem>): List<Long>

    abstract fun shiftRange(start: Int, end: Int, delta: Int)

    abstract fun updateRange(itemId: Int, playlistId: Int, position: Int)

    abstract fun moveRange(start: Int, end: Int, delta: Int)

    abstract fun observeAt(position: Int): kotlinx.coroutines.flow.Flow<List<app.model.PlaylistWithRelations>>

    abstract fun insertAt(position: Int)

    abstract suspend fun persistChanges(entries: List<app.model.PlaylistEntryItem>)

    abstract fun recordPlaylistEvent(kind: String, track: Int, out: Long, src: String)

    abstract fun observePlaylist(kind: String, track: Int, out: Long, src: String): kotlinx.coroutines.flow.Flow<List<app.model.PlaylistWithRelations>>

    abstract fun createIndex(kind: String, track: Int, out: Int, src: String): app.model.ResponseIndex

    abstract fun observePlaylistChanges(kind: String, track: Int, out: Long, src: String): kotlinx.coroutines.flow.Flow<List<app.model.PlaylistWithRelations>>

    abstract fun insertPlaylistRow(kind: String, track: Int, out: Long, src: String): androidx.paging.PagingSource<Int, app.model.PlaylistWithRelations>

    /**
     * Moving forward (to > from, e.g. 2 to 5) goes through shiftRange, and any other move,
     * including to == from, goes through moveRange; both receive from, to and the playlist id in
     * that order, and only afterwards does updateRange set the moved item's own position to to.
     */
    open fun moveItem(playlistId: Int, itemId: Int, from: Int, to: Int) {
        when {
            to > from -> shiftRange(from, to, playlistId)
            else -> moveRange(from, to, playlistId)
        }
        updateRange(itemId, playlistId, to)
    }

    fun observeList(track: Int): kotlinx.coroutines.flow.Flow<List<Any>> {
        return app.model.PlaylistSync.MappingFlow(observeAt(track))
    }

    fun addScheduledPlaylist(kind: Int, listId: String): androidx.paging.PagingSource<Int, app.model.PlaylistWithRelations> {
        // now() supplies the id, and the same value goes to both the event record and the returned
        // source so the two refer to one request; the other add/watch methods follow this pattern
        // with their own kind string.
        val id = app.core2.DataRepository.now()
        recordPlaylistEvent("PLAYLIST_SCHEDULED", kind, id, listId)
        return insertPlaylistRow("PLAYLIST_SCHEDULED", kind, id, listId)
    }

    fun watchScheduledPlaylist(kind: Int, listId: String): kotlinx.coroutines.flow.Flow<Any> {
        val id = app.core2.DataRepository.now()
        recordPlaylistEvent("PLAYLIST_SCHEDULED", kind, id, listId)
        return observePlaylist("PLAYLIST_SCHEDULED", kind, id, listId)
    }

    open suspend fun syncEntries(
        jobs: app.model.ImageDaoBase,
        variants: app.model.ImageListSource,
        interests: List<app.model.PlaylistEntity>
    ) {
        // Images for the entities' users are loaded first, then the entities are synced, then each
        // entity's image, coverImage and backgroundImage collections are flattened across all
        // entities and synced in three separate calls.
        variants.loadImages(jobs, interests.map { it.user })
        syncItems(interests)
        jobs.syncItems(interests.flatMap { it.image })
        jobs.syncItems(interests.flatMap { it.coverImage })
        jobs.syncItems(interests.flatMap { it.backgroundImage })
    }

    open suspend fun refreshVariants(
        scores: app.model.FavoriteListRepository,
        journal: app.model.CatalogDaoBase,
        sandbox: app.model.EntityDaoBase,
        blogs: app.model.GenreSyncer,
        stats: app.model.ImageDaoBase,
        reports: app.model.QueueSource,
        alerts: app.model.PlaylistRepository,
        pools: app.model.ImageListSource,
        labs: app.model.VariantListLoader,
        results: List<app.model.PlaylistEntryItem>
    ) {
        // Songs of all entries are inserted through the playlist repository together with the
        // other stores, then the users' images are loaded, and only then are missing entries
        // pruned.
        alerts.insertAll(
            scores,
            journal,
            sandbox,
            blogs,
            stats,
            reports,
            labs,
            results.map { it.song }
        )
        pools.loadImages(stats, results.map { it.user })
        pruneMissing(results)
    }

    open suspend fun pruneMissing(entries: List<app.model.PlaylistEntryItem>) {
        // fetchRemote must return one value per entry in the same order, since index i of the
        // result is matched to entries[i]; for example [4, -1, -1] against entries a, b, c hands
        // [b, c] on.
        val sizes = fetchRemote(entries)
        // Entries whose fetched value is -1 are handed to persistChanges
        val removed = ArrayList<app.model.PlaylistEntryItem>()
        sizes.indices.forEach { i ->
            if (sizes[i] == -1L) {
                removed.add(entries[i])
            }
        }
        // With nothing marked, persistChanges is not called at all.
        if (removed.isEmpty()) return
        persistChanges(removed)
    }

    fun removeItem(item: Int) {
        removeAt(item)
    }

    fun clearItem(item: Int) {
        clearAt(item)
    }

    fun replaceItem(item: Int) {
        // The position is read before detachAt runs, and the item is then reinserted at that saved
        // position.
        val pos = findPosition(item)
        detachAt(item)
        insertAt(pos)
    }

    fun addDefaultPlaylist(kind: Int, listId: String): androidx.paging.PagingSource<Int, app.model.PlaylistWithRelations> {
        val id = app.core2.DataRepository.now()
        recordPlaylistEvent("PLAYLIST_DEFAULT", kind, id, listId)
        return insertPlaylistRow("PLAYLIST_DEFAULT", kind, id, listId)
    }

    fun addFavoritePlaylist(kind: Int, listId: String): androidx.paging.PagingSource<Int, app.model.PlaylistWithRelations> {
        val id = app.core2.DataRepository.now()
        recordPlaylistEvent("PLAYLIST_FAVORITE", kind, id, listId)
        return insertPlaylistRow("PLAYLIST_FAVORITE", kind, id, listId)
    }

    fun watchFavoritePlaylist(kind: Int, listId: String): kotlinx.coroutines.flow.Flow<Any> {
        val id = app.core2.DataRepository.now()
        recordPlaylistEvent("PLAYLIST_FAVORITE", kind, id, listId)
        return observePlaylist("PLAYLIST_FAVORITE", kind, id, listId)
    }

    fun addOwnedPlaylist(kind: Int, listId: String): androidx.paging.PagingSource<Int, app.model.PlaylistWithRelations> {
        val id = app.core2.DataRepository.now()
        recordPlaylistEvent("PLAYLIST_OWNED", kind, id, listId)
        return insertPlaylistRow("PLAYLIST_OWNED", kind, id, listId)
    }

    fun watchOwnedPlaylist(kind: Int, listId: String): kotlinx.coroutines.flow.Flow<Any> {
        val id = app.core2.DataRepository.now()
        recordPlaylistEvent("PLAYLIST_OWNED", kind, id, listId)
        return observePlaylist("PLAYLIST_OWNED", kind, id, listId)
    }

    fun watchDefaultPlaylist(kind: Int, listId: String): kotlinx.coroutines.flow.Flow<Any> {
        val id = app.core2.DataRepository.now()
        recordPlaylistEvent("PLAYLIST_DEFAULT", kind, id, listId)
        return observePlaylist("PLAYLIST_DEFAULT", kind, id, listId)
    }

    fun watchScheduledPlaylistChanges(kind: Int, listId: String): kotlinx.coroutines.flow.Flow<Any> {
        val id = app.core2.DataRepository.now()
        recordPlaylistEvent("PLAYLIST_SCHEDULED", kind, id, listId)
        return observePlaylistChanges("PLAYLIST_SCHEDULED", kind, id, listId)
    }

    // Builds every element of each emitted list before passing the list on
    private class MappingFlow(private val flow: kotlinx.coroutines.flow.Flow<List<app.model.PlaylistWithRelations>>) : kotlinx.coroutines.flow.Flow<List<Any>> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<Any>>) {
            // Every collect starts a fresh collection of the wrapped flow, so each collector gets
            // its own upstream subscription.
            flow.collect(app.model.PlaylistSync.MappingFlow.MappingCollector(collector))
        }

        private class MappingCollector(
            private val collector: kotlinx.coroutines.flow.FlowCollector<List<Any>>
        ) : kotlinx.coroutines.flow.FlowCollector<List<app.model.PlaylistWithRelations>> {
            override suspend fun emit(value: List<app.model.PlaylistWithRelations>) {
                // Each emitted list is built element by element and then passed through
                // ResultFilter.clearIfStale, whose return value is what downstream receives.
                val result = value.map { it.build() }
                collector.emit(app.model.ResultFilter.clearIfStale(result))
            }
        }
    }
}
