package app.sync

import api.artistService
import app.core2.ApiClient
import app.core2.DataRepository
import app.core2.ResourceType
import app.core2.SyncKey
import app.flow.cachedFetch
import app.flow.createCallState
import app.flow.createPagingFlow
import app.flow.setFavorite
import app.model.Artist2

class ArtistRepository(hybridStore: DataRepository) : RepositoryBase(hybridStore) {

    /**
     * refresh forces the network fetch; the fetched model is stored before it is returned.
     */
    fun fetchArtist(artistId: Int, refresh: Boolean = false): SingleResource<Artist2> = createCallState(
        store = hybridStore,
        read = { database.artistDao().getArtist(artistId) },
        fetch = { _, isRefreshAll ->
            val dto = networking.artistService().getArtist(artistId)
            val model = Artist2.from(dto)
            store.insertSongs(listOf(model), isRefreshAll)
            model
        }, forceFetch = refresh,
        params = Unit
    )

    /**
     * Unlike the other fetchers, refresh defaults to true, so observing triggers a network page
     * load unless disabled.
     */
    fun observeFavoriteArtists(
        pageSize: Int,
        refresh: Boolean = true,
        refreshAll: Boolean = false,
        listId: String
    ): PagedResource<Artist2> = createPagingFlow(
        store = hybridStore,
        pageSize = pageSize,
        read = { _ ->
            database.artistDao().pagedFavoriteArtists(pageSize = pageSize, listId = listId)
        },
        fetch = { page, isRefreshAll, _ ->
            val response = networking.artistService().listFavoriteArtists(
                ApiClient.buildQueryParams(pageSize = pageSize, page = page)
            )
            val hasMore = response.next != null
            val models = response.results.map { Artist2.from(it) }
            store.insertSongs(models, isRefreshAll, page, pageSize, SyncKey.ARTIST_FAVORITE, hasMore, listId)
            Pair(response.results.isEmpty(), hasMore)
        },
        updateItems = { item, _ ->
            database.artistDao().deleteStaleFavorites(
                "ARTIST_FAVORITE", pageSize, item.artist.id,
                listId
            )
        },
        refresh = refresh,
        refreshAll = refreshAll,
        params = Unit,
        onRefreshListener = {
            database.recordSyncer().relinkEntry(
                key = "ARTIST_FAVORITE",
                matchOn = listId
            )
        },
        meta = {
            database.artistDao().favoriteStateFlow(pageSize, listId)
        }
    )

    fun fetchArtistImages(id: Int, pageSize: Int, refresh: Boolean): ListResource<Artist2.ArtistImage> = hybridStore.cachedFetch(
        refresh = refresh,
        read = { database.artistDao().imagesFor(id) },
        fetch = { page, isRefreshAll, _ ->
            val response = networking.artistService().getArtistImages(
                id, ApiClient.buildQueryParams(pageSize = pageSize, page = page)
            )
            val models = response.results.map { Artist2.ArtistImage.from(it, id) }
            store.deleteSongs(models, isRefreshAll, page, pageSize)
            Pair(response.results.isEmpty(), response.next != null)
        },
        params = Unit,
    )

    /**
     * The favorite flag is sent first, then the favorites list for listId is refreshed so it
     * reflects the change.
     */
    fun refreshArtistList(id: Int, isFavorite: Boolean, listId: String) = setFavorite(
        hybridStore, id, ResourceType.ARTISTS, isFavorite
    ) { _, _ ->
        networking.artistService().setArtistFavorite(id, isFavorite)
        // The one-item page size only builds the flow that triggers the full refresh.
        observeFavoriteArtists(1, listId = listId).refreshAll(Unit)
    }
}
