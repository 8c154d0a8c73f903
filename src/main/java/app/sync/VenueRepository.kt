package app.sync

import api.languageModel
import api.venueService
import app.core2.ApiClient
import app.core2.HybridStore
import app.core2.ListType
import app.core2.SearchInput
import app.core2.toSearchParams
import app.flow.asResourceFlow
import app.flow.asResourceFlowChecked
import app.flow.createCallState
import app.flow.createListPagingFlow
import app.flow.createPagingFlow
import app.model.Venue2
import app.model.VenueStatusWithQueues
import com.jallevio.sdk.networking.models.VenueStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Venue data is read from the local database and refreshed from the network; every write goes
 * through the shared store.
 */
class VenueRepository(hybridStore: HybridStore) : RepositoryBase(hybridStore) {

    /**
     * Text searches use the VENUE_SEARCH list and everything else uses VENUE_DEFAULT, so the two
     * never share cached pages under one listId.
     */
    fun pagedVenues(
        lat: Double?,
        lng: Double?,
        distance: Int?,
        type: SearchInput,
        page: Int,
        isJumpRequest: Boolean,
        viaSiblingJump: Boolean,
        listId: String,
    ): LinkedPagedResource<Venue2> = createPagingFlow(
        store = hybridStore,
        pageIndex = page,
        loadPage = { cursors ->
            val listType = if (cursors.type is SearchInput.SearchText) ListType.VENUE_SEARCH else ListType.VENUE_DEFAULT
            database.venueDao().sourceFactory(listType, page, listId)
        },
        fetchRemote = { token, p, cursors ->
            val remoteParams = ApiClient.buildQueryParams(cursors.type.toSearchParams(), null, page, token, null)
            val response = networking.venueService.searchVenues(cursors.lat, cursors.lng, cursors.distance, remoteParams)
            val listType = if (cursors.type is SearchInput.SearchText) ListType.VENUE_SEARCH else ListType.VENUE_DEFAULT
            val more = response.next != null
            val items = response.results.map { Venue2.from(it) }
            store.replaceAlbums(items, p, token, page, listType, more, listId)
            Pair(response.results.isEmpty(), more)
        },
        relinkEntry = { venue, cursors ->
            val type = if (cursors.type is SearchInput.SearchText) "VENUE_SEARCH" else "VENUE_DEFAULT"
            database.venueDao().pageForType(type, page, venue.venue.id, listId)
        },
        refreshPage = isJumpRequest,
        bumpCursor = viaSiblingJump,
        emptyCursor = VenueQueryParameters(lat, lng, distance, type),
        loadSource = { cursors ->
            val listType = if (cursors.type is SearchInput.SearchText) ListType.VENUE_SEARCH else ListType.VENUE_DEFAULT
            database.venueDao().observePage(listType, page, listId)
        },
        observeCursors = { cursors ->
            val venueType = if (cursors.type is SearchInput.SearchText) "VENUE_SEARCH" else "VENUE_DEFAULT"
            database.syncBookkeeper().relinkEntry(venueType, listId)
        },
    )

    /**
     * Unlike pagedVenues, the list label comes from the type argument rather than the cursors, and
     * the page number comes from cursors.page.
     */
    fun fetchVenuesPage(
        latitude: Double?,
        longitude: Double?,
        distance: Int?,
        type: SearchInput,
        size: Int,
        page: Int,
        refreshPage: Boolean = false,
        listId: String
    ): PagedResource<Venue2> = createListPagingFlow(
        store = hybridStore,
        pageIndex = page,
        loadPage = { cursors ->
            val listLabel = if (type is SearchInput.SearchText) ListType.VENUE_SEARCH else ListType.VENUE_DEFAULT
            database.venueDao().searchPage(listLabel, size, cursors.page, listId)
        },
        fetchRemote = { _, p, cursors ->
            val remoteParams = ApiClient.buildQueryParams(type.toSearchParams(), null, size, cursors.page, null)
            val response = networking.venueService.searchVenues(latitude, longitude, distance, remoteParams)
            val listLabel = if (type is SearchInput.SearchText) ListType.VENUE_SEARCH else ListType.VENUE_DEFAULT
            val more = response.next != null
            val items = response.results.map { Venue2.from(it) }
            store.replaceAlbums(items, p, cursors.page, size, listLabel, more, listId)
            Pair(response.results.isEmpty(), more)
        },
        refreshPage = refreshPage,
        emptyCursor = VenueQueryParameters(latitude, longitude, distance, type, page),
    )

    /**
     * Emits Loading first and Success only if every step completes.
     */
    fun syncVenues(promo: rn.y_2?): Flow<SyncState> {
        return flow {
            emit(SyncState.Loading())
            // Remote data is only refreshed when nothing is handed in
            if (promo == null) {
                networking.venueService.languageModel().fetchAll()
                store.database.venueQueueRepository().refreshAll()
            }
            // The snapshot is saved in both cases, including when promo is null.
            store.saveSnapshot(promo)
            emit(SyncState.Success())
        }.asResourceFlow().flowOn(hybridStore.dispatcher)
    }

    /**
     * After Loading, the stored rows for this code keep streaming for as long as the flow is
     * collected.
     */
    fun getVenueByCode(code: String): Flow<ResourceState> =
        flow {
            emit(ResourceState.Loading())
            val venueResource = networking.venueService.getVenueByCode(code)

            // The venue is labelled with the code and stored before the query runs, so the first
            // database emission already holds it.
            Venue2.from(venueResource).also { model ->
                model.setLabel(code)
                store.replaceVenues(listOf(model), false)
            }

            val venue = database.venueDao().queryByCode(code)
            emitAll(venue.map { listVenue ->
                ResourceState.Success(listVenue.toList())
            })
        }.asResourceFlowChecked().flowOn(hybridStore.dispatcher)

    fun getVenueStatuses(venues: List<VenueStatus>): Flow<ResourceState> =
        flow {
            emit(ResourceState.Loading())
            // Statuses are mapped and emitted once without being stored.
            val sourceFactory = networking.venueService.getVenueStatuses(venues)
            emit(ResourceState.Success(sourceFactory.map { VenueStatusWithQueues.from(it) }))
        }.asResourceFlowChecked().flowOn(hybridStore.dispatcher)

    /**
     * The value of refresh is passed through as markFetched.
     */
    fun getVenue(id: Int, refresh: Boolean = false): FetchSingle = createCallState(
        store = hybridStore,
        loadFromDb = {
            database.venueDao().observeVenue(id)
        },
        performCall = { _, perform ->
            Venue2.from(networking.venueService.getVenue(id)).also { model ->
                store.replaceVenues(listOf(model), perform)
            }
        },
        markFetched = refresh,
        runSwitchMap = Unit
    )
}
