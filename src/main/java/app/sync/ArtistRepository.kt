/*
 * Builds artist data streams that join the local database with the network artist service through
 * helper functions on the shared store. Single artists and artist images are read from DAO flows
 * and refreshed by remote calls that write the fetched models back into the store. Favourite
 * artists are paged, with page numbers derived from offsets and remote keys kept per list id.
 * Toggling a favourite sends the change to the server and then renews the favourites list.
 */
package app.sync

import api.artistService
import app.core2.ApiClient
import app.core2.DataRepository
import app.core2.FavoriteType
import app.core2.SyncKey
import app.flow.cachedFetch
import app.flow.createCallState
import app.flow.createPagingFlow
import app.flow.setFavorite
import app.model.Artist2
import app.model.ArtistWithRelations
import androidx.paging.PagingSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ArtistRepository(hybridStore: DataRepository) : RepositoryBase(hybridStore) {

    /**
     * The local flow maps each stored row to a model with build(). With refresh true, the remote
     * call runs even when local data exists, and its result is written through updateArtists.
     */
    fun fetchArtist(artistId: Int, refresh: Boolean = false): SingleResource<Artist2> = hybridStore.createCallState(
        localCall = { database.artistDao.queryArtists(artistId).map { l -> l.map { it.build() } } },
        remoteCall = { _, isRefreshAll ->
            val dto = networking.artistService().getArtist(artistId)
            val model = Artist2.create(dto)
            store.updateArtists(listOf(model), isRefreshAll)
            model
        }, forceRemote = refresh,
        arg = Unit
    )

    fun observeFavoriteArtists(
        pageSize: Int,
        refresh: Boolean = true,
        refreshAll: Boolean = false,
        listId: String
    ): PagedResource<ArtistWithRelations> = createPagingFlow(
        store = hybridStore,
        page = pageSize,
        loadPage = { _ ->
            database.artistDao.addFavoriteArtist(pageSize, listId) as PagingSource<Int, ArtistWithRelations>
        },
        fetchPage = { offset, isRefreshAll, _ -> val page = offset / pageSize + 1
            val response = networking.artistService().listFavoriteArtists(
                ApiClient.buildQueryParams(pageSize = pageSize, page = page)
            )
            val hasMore = response.next != null
            val models = response.results.map { Artist2.create(it) }
            store.updateArtists(models, isRefreshAll, page, pageSize, SyncKey.ARTIST_FAVORITE, hasMore, listId)
            Pair(response.results.isEmpty(), hasMore)
        },
        getRemoteKey = { item, _ ->
            database.artistDao.loadArtistPage(
                "ARTIST_FAVORITE", pageSize, item.artist.id,
                listId
            )
        },
        refresh = refresh,
        forceRefresh = refreshAll,
        trigger = Unit,
        clearRemoteKeys = {
            database.recordSyncer.relinkEntry(
                key = "ARTIST_FAVORITE",
                matchOn = listId
            )
        },
        observe = {
            database.artistDao.addFavoriteArtistFlow(pageSize, listId) as Flow<List<ArtistWithRelations>>
        }
    )

    /**
     * Each image model is tagged with the artist id, so queryItems(id) can read the images back
     * locally.
     */
    fun fetchArtistImages(id: Int, pageSize: Int, refresh: Boolean): ListResource<Artist2.ArtistImage> = hybridStore.cachedFetch(
        remoteFetch = refresh,
        localCall = { database.artistDao.queryItems(id).map { l -> l.map { it.build() } } },
        remoteCall = { page, isRefreshAll, _ ->
            val response = networking.artistService().getArtistImages(
                id, ApiClient.buildQueryParams(pageSize = pageSize, page = page)
            )
            val models = response.results.map { Artist2.ArtistImage.create(it, id) }
            store.deleteSongs(models, isRefreshAll, page, pageSize)
            Pair(response.results.isEmpty(), response.next != null)
        },
        initValue = Unit,
    )

    /**
     * The server call and the list refresh run inside the setFavorite callback, after the local
     * favourite flag is passed to the store.
     */
    fun refreshArtistList(id: Int, isFavorite: Boolean, listId: String) = hybridStore.setFavorite(
        id, FavoriteType.ARTISTS, isFavorite
    ) { _, _ ->
        networking.artistService().setArtistFavorite(id, isFavorite)
        // The page size the favourite artists list is shown with, whose stored first page this renews.
        observeFavoriteArtists(25, listId = listId).refreshAll(true)
    }
}
