/*
 * Serves singlists to the app by pairing back-end calls with the Room copy kept through
 * database.playlistRoomDao, so screens observe stored rows while the network fills or changes
 * them. The list readers all go through pages, which builds a paging flow whose fetch step turns a
 * row offset into a page number, saves each page with its has-more flag in one transaction and
 * keys rows by kind, page size and list id. Single-item reads use createCallState over the stored
 * row, and the other changes, favouring aside, run inside write, which emits Loading, makes the
 * back-end call and then updates the stored copy. Favouring goes through hybridStore.setFavorite
 * and then pages the favourites in again.
 */
package app.sync

import androidx.paging.PagingSource
import androidx.room.withTransaction
import api.PlaylistApi
import api.playlistService
import app.core2.ApiClient
import app.core2.Badge
import app.core2.DataRepository
import app.core2.FavoriteType
import app.core2.ItemKind
import app.flow.FlowHelpers
import app.flow.createCallState
import app.flow.createPagingFlow
import app.flow.setFavorite
import app.flow.wrap
import app.model.PlaylistEntity
import app.model.PlaylistEntryItem
import app.model.PlaylistWithRelations
import com.jallevio.sdk.networking.models.Playlist
import com.jallevio.sdk.networking.models.Response
import com.jallevio.sdk.store.PagedHistorySaveLambda
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import java.util.Date

/** Singlists: the lists of them, and creating, renaming, filling, reordering, sharing, favouring and deleting one. */
class PlaylistRepository(hybridStore: DataRepository) : RepositoryBase(hybridStore) {
    /**
     * Two back-end clients: the playlistService extension over networking serves most calls, while
     * the Retrofit interface built from authRetrofit serves only adding entries and deleting a
     * singlist.
     */
    private val client = networking.playlistService()
    private val api = networking.authRetrofit.create(PlaylistApi::class.java)

    /** With a badge, the public singlists that carry it; without one, the user's own. */
    fun fetchPlaylists(badge: Badge? = null, limitBy: Int, refresh: Boolean = true, refreshAll: Boolean = false, cacheId: String) =
        if (badge is Badge.Official) pages(ItemKind.PLAYLIST_DEFAULT, limitBy, refresh, refreshAll, cacheId, database.playlistRoomDao::addDefaultPlaylist, database.playlistRoomDao::watchDefaultPlaylist) {
            // The smart cast to Badge.Official makes isOfficial and languages readable here; both
            // are added to the query map the pager built, the languages as their codes joined by
            // commas, so languages en and fi give language=en,fi. Any other badge, or none, falls
            // through to the owned list.
            client.createPlaylist(it + ("is_official" to badge.isOfficial) + ("language" to badge.languages.joinToString(",") { l -> l.code }))
        } else fetchOwnedPlaylists(limitBy, refresh, refreshAll, cacheId)

    /** The official singlists sold in these markets (the editor picks), or with [scheduled] those scheduled at [time]. */
    fun fetchPlaylists(time: Date, markets: List<String>, limitBy: Int, refresh: Boolean, refreshAll: Boolean = false, scheduled: Boolean = false, key: String) =
        if (scheduled) pages(ItemKind.PLAYLIST_SCHEDULED, limitBy, refresh, refreshAll, key, database.playlistRoomDao::addScheduledPlaylist, database.playlistRoomDao::watchScheduledPlaylist) {
            // Markets are joined before lowercasing, so ["US", "GB"] is sent as market=us,gb,
            // added to the query map the pager built.
            client.setScheduledTime(time, it + ("market" to markets.joinToString(",").lowercase()))
        }.built() else pages(ItemKind.PLAYLIST_DEFAULT, limitBy, refresh, refreshAll, key, database.playlistRoomDao::addDefaultPlaylist, database.playlistRoomDao::watchDefaultPlaylist) {
            // Without scheduled, the markets filter the official list, which shares
            // ItemKind.PLAYLIST_DEFAULT and its DAO calls with the badge-based reader above, so
            // only the key passed in tells their stored pages apart.
            client.createPlaylist(it + ("is_official" to true) + ("market" to markets.joinToString(",").lowercase()))
        }.built()

    /**
     * The user's own singlists: the pager's query map goes to createPlaylistEntries unchanged, and
     * the rows are kept under ItemKind.PLAYLIST_OWNED.
     */
    fun fetchOwnedPlaylists(pageSize: Int, refresh: Boolean = true, refreshAll: Boolean = false, cacheKey: String) =
        pages(ItemKind.PLAYLIST_OWNED, pageSize, refresh, refreshAll, cacheKey, database.playlistRoomDao::addOwnedPlaylist, database.playlistRoomDao::watchOwnedPlaylist) { client.createPlaylistEntries(it) }

    /**
     * Favourite singlists, fetched with listVariantPositions and kept under
     * ItemKind.PLAYLIST_FAVORITE; setPlaylistFavorite refreshes this same reader after each
     * change.
     */
    fun fetchFavoritePlaylists(pageSize: Int, refresh: Boolean = true, refreshAll: Boolean = false, cacheId: String) =
        pages(ItemKind.PLAYLIST_FAVORITE, pageSize, refresh, refreshAll, cacheId, database.playlistRoomDao::addFavoritePlaylist, database.playlistRoomDao::watchFavoritePlaylist) { client.listVariantPositions(it) }

    /** A stored singlist, fetched when none is stored or on refresh. */
    fun observePlaylistById(id: Int): SingleResource<PlaylistEntity> = hybridStore.createCallState(
        localCall = { database.playlistRoomDao.observeAt(id).map { l -> l.map { it.build() } } },
        remoteCall = { _, _ -> save(client.getPlaylist(id)) },
        forceRemote = false,
        arg = Unit,
    )

    /** The stored singlist, fetched first when [refresh] is set (or when none is stored). */
    fun playlistPager(id: Int, refresh: Boolean): SingleResource<PlaylistEntity> = hybridStore.createCallState(
        localCall = { database.playlistRoomDao.observeAt(id).map { l -> l.map { it.build() } } },
        remoteCall = { _, _ -> save(client.getPlaylist(id)) },
        forceRemote = refresh,
        arg = Unit,
    )

    /**
     * Forwards to setPlaylistFavorite; scope becomes the list id whose favourites are paged in
     * again.
     */
    fun markFavorite(playlistId: Int, favorite: Boolean, scope: String) = setPlaylistFavorite(playlistId, favorite, scope)

    /**
     * Forwards to deletePlaylistEntry with the arguments in the same order.
     */
    fun removeSong(variantId: Int, position: Int, playlistId: Int, entryId: Int) = deletePlaylistEntry(variantId, position, playlistId, entryId)

    /** Creates a singlist with this title. */
    fun observePlaylist(title: String) = write { save(client.createPlaylistWithTitle(title)) }

    /**
     * The renamed playlist the back-end returns is stored through save, so observers of the stored
     * row see the new title and the flow's result is the stored entity.
     */
    fun updatePlaylistTitle(id: Int, title: String) = write { save(client.renamePlaylist(id, title)) }

    fun setPlaylistPrivacy(availability: PlaylistEntity.Availability, id: Int) = write {
        // The entity's availability is mapped to the network enum by name, so each
        // PlaylistEntity.Availability constant needs a Playlist.Availability constant of the same
        // name, or valueOf throws IllegalArgumentException inside the flow.
        FlowHelpers.checkResponse(client.setAvailability(Playlist.Availability.valueOf(availability.name), id))
        // The update's response is only checked, not stored; the singlist is read again so the
        // stored copy carries the new availability along with the rest of its fields.
        save(client.getPlaylist(id))
    }

    /** Adds the variants, in order, at the end of the singlist. */
    fun savePlaylistsByIds(variantIds: List<Int>, playlistId: Int) = write {
        // All ids go in one request body under the key variants, so adding three variants is one
        // call; its results are the created entries.
        val added = api.addPlaylistEntry(mapOf("variants" to variantIds), playlistId)
        // Each returned entry is tied to playlistId before it is upserted, so the stored singlist
        // gains them without a refetch.
        store.upsertPlaylists(added.results.map { PlaylistEntryItem.create(it, playlistId) }, false)
        // The flow ends with Success(null): callers learn that the write finished, not what it
        // wrote.
        null
    }

    fun deletePlaylistEntry(variantId: Int, position: Int, playlistId: Int, entryId: Int) = write {
        // The back-end removal comes first, identified by variant and position; the stored row is
        // touched only once checkResponse has returned.
        FlowHelpers.checkResponse(client.removeVariantPositions(variantId, position, playlistId))
        // The stored entry is addressed by entryId, not by the variant and position the back-end
        // used.
        database.playlistRoomDao.replaceItem(entryId)
        null
    }

    /** Moves the entry at [from] to [to], on the back-end and in the stored singlist. */
    fun reorder(entryId: Int, playlistId: Int, from: Int, to: Int) = write {
        // Moving from 2 to 0 in a three-entry singlist brings the last entry to the front, so
        // 5001, 5003, 5013 becomes 5013, 5001, 5003.
        client.moveQueueItem(playlistId, from, to)
        // The stored copy is moved with the same positions and the entry's id, so it follows the
        // back-end without fetching the singlist again.
        database.playlistRoomDao.moveItem(playlistId, entryId, from, to)
        null
    }

    fun deletePlaylist(id: Int) = write {
        // The Retrofit interface does the delete; the two stored changes below run only once
        // checkResponse has returned.
        FlowHelpers.checkResponse(api.deletePlaylist(id))
        // Two DAO calls, in this order and both keyed by the singlist's id, bring the stored copy
        // in line with the delete.
        database.playlistRoomDao.clearItem(id)
        database.playlistRoomDao.removeItem(id)
        null
    }

    /** Favours or unfavours the singlist, then pages the favourites of [listId] in anew, at the page size they are shown with (25). */
    fun setPlaylistFavorite(id: Int, isFavorite: Boolean, listId: String) = hybridStore.setFavorite(id, FavoriteType.PLAYLISTS, isFavorite) { _, _ ->
        FlowHelpers.checkResponse(client.setPlaylistEnabled(id, isFavorite))
        // A fresh reader is built only to force a full refresh; it uses ItemKind.PLAYLIST_FAVORITE
        // and listId as key, so the rows a favourites list of page size 25 observes are replaced,
        // while a list shown under another page size is not.
        fetchFavoritePlaylists(25, cacheId = listId).refreshAll(true)
    }

    /** The owned and favourite singlists in the form the my-singlists screen asks for them. */
    companion object {
        /**
         * The two booleans go to the instance reader by position, isPrivate as refresh and
         * isLocked as refreshAll, and built() is applied to the paged result.
         */
        fun fetchPlaylists(queueStore: PlaylistRepository, pageSize: Int, isPrivate: Boolean, isLocked: Boolean, cacheId: String) =
            queueStore.fetchOwnedPlaylists(pageSize, isPrivate, isLocked, cacheId).built()

        /**
         * The same mapping as above, for the favourites reader.
         */
        fun fetchFavoritePlaylists(queueStore: PlaylistRepository, pageSize: Int, isPrivate: Boolean, isLocked: Boolean, cacheId: String) =
            queueStore.fetchFavoritePlaylists(pageSize, isPrivate, isLocked, cacheId).built()
    }

    /**
     * Converts the network model, writes it with its images to Room through syncEntries and
     * returns the converted entity, which is what the single-item readers' remoteCall hands back.
     */
    private suspend fun save(playlist: Playlist) = PlaylistEntity.fromModel(playlist).also {
        database.playlistRoomDao.syncEntries(database.imageDao, database.imageListSource, listOf(it))
    }

    /**
     * Every write flow emits Loading first and then Success with call's value; if call throws, no
     * Success follows and the exception passes on to what wrap() adds. flowOn runs call, network
     * and database work included, on hybridStore.dispatcher rather than in the collector's
     * context.
     */
    private fun <T> write(call: suspend () -> T) = flow<ResourceState<T>> {
        // Loading goes out before any work, so a screen can show progress even when call fails at
        // once.
        emit(ResourceState.Loading())
        emit(ResourceState.Success(call()))
    }.wrap().flowOn(hybridStore.dispatcher)

    /**
     * Shared pager for every list reader. The fetch step turns the row offset into a one-based
     * page, so with pageSize 25 offset 0 asks for page 1 and offset 50 for page 3; a response with
     * a next link counts as having more, and the page is saved with that flag in one Room
     * transaction. It returns whether the page was empty and whether more follow. Remote keys and
     * their clearing use kind.name, pageSize and listId, so two lists differ if any of these does.
     * The cast on watch's result is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private fun pages(
        kind: ItemKind, pageSize: Int, refresh: Boolean, refreshAll: Boolean, listId: String,
        load: (Int, String) -> PagingSource<Int, PlaylistWithRelations>, watch: (Int, String) -> Flow<Any>,
        list: suspend (Map<String, Any?>) -> Response<Playlist>,
    ): PagedResource<PlaylistWithRelations> = createPagingFlow(
        store = hybridStore,
        page = pageSize,
        loadPage = { _: Unit -> load(pageSize, listId) },
        fetchPage = { offset, force, _ ->
            val page = offset / pageSize + 1
            val response = list(ApiClient.buildQueryParams(pageSize = pageSize, page = page))
            val hasMore = response.next != null
            val models = response.results.map { PlaylistEntity.fromModel(it) }
            database.withTransaction { PagedHistorySaveLambda(force, kind, pageSize, listId, store, models, page, hasMore)() }
            Pair(response.results.isEmpty(), hasMore)
        },
        getRemoteKey = { item, _ -> database.playlistRoomDao.createIndex(kind.name, pageSize, item.build().id, listId) },
        refresh = refresh,
        forceRefresh = refreshAll,
        trigger = Unit,
        observe = { watch(pageSize, listId) as Flow<List<PlaylistWithRelations>> },
        clearRemoteKeys = { database.recordSyncer.renameEntry(kind.name, pageSize, listId) },
    )
}
