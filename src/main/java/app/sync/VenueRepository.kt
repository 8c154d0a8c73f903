/*
 * Turns venue searches and lookups into flows that mix remote calls through venueService with rows
 * kept through store and database. A search builds query params from a SearchInput and calls
 * searchVenues. It maps the results to Venue2 and writes them with store.replaceAlbums under a
 * list id and a list type, VENUE_SEARCH for SearchText input and VENUE_DEFAULT otherwise. The
 * venueDao queries then read those rows back. Lookups by code or id also store the fetched model
 * before reading it back, while status queries return the mapped response without storing it.
 */
package app.sync

import api.languageModel
import api.venueService
import app.core2.ApiClient
import app.core2.DataRepository
import app.core2.ListType
import app.core2.SearchInput
import app.core2.toSearchParams
import app.flow.cachedFetch
import app.flow.wrap
import app.flow.createCallState
import androidx.paging.PagingSource
import app.flow.createPagingFlow
import app.model.Venue2
import app.model.VenueStatusWithQueues
import app.model.VenueQueueInfo
import app.model.VenueWithRelations
import com.jallevio.sdk.networking.models.VenueStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class VenueRepository(hybridStore: DataRepository) : RepositoryBase(hybridStore) {

    /**
     * Here page is the page size: it goes into the size slot of buildQueryParams, and fetchPage
     * turns the paging offset into a 1-based page number with offset / page + 1, so offset 40 with
     * page 20 asks for page 3. fetchPage returns a pair: whether the response was empty, and
     * whether more pages exist, which is true when response.next is non-null. getRemoteKey and
     * clearRemoteKeys name the list type as strings rather than ListType values.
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
    ): PagedResource<VenueWithRelations> = createPagingFlow(
        store = hybridStore,
        page = page,
        loadPage = { cursors ->
            val listType = if (cursors.type is SearchInput.SearchText) ListType.VENUE_SEARCH else ListType.VENUE_DEFAULT
            database.venueDao.observePagedSongs(listType, page, listId) as PagingSource<Int, VenueWithRelations>
        },
        fetchPage = { offset, p, cursors -> val token = offset / page + 1
            val remoteParams = ApiClient.buildQueryParams(cursors.type.toSearchParams(), null, page, token, null)
            val response = networking.venueService().searchVenues(cursors.latitude, cursors.longitude, cursors.distance, remoteParams)
            val listType = if (cursors.type is SearchInput.SearchText) ListType.VENUE_SEARCH else ListType.VENUE_DEFAULT
            val more = response.next != null
            val items = response.results.map { Venue2.fromVenue(it) }
            store.replaceAlbums(items, p, token, page, listType, more, listId)
            Pair(response.results.isEmpty(), more)
        },
        getRemoteKey = { venue, cursors ->
            val type = if (cursors.type is SearchInput.SearchText) "VENUE_SEARCH" else "VENUE_DEFAULT"
            database.venueDao.fetchSongList(type, page, venue.venue.id, listId)
        },
        refresh = isJumpRequest,
        forceRefresh = viaSiblingJump,
        trigger = VenueQueryParameters(lat, lng, distance, type),
        observe = { cursors ->
            val listType = if (cursors.type is SearchInput.SearchText) ListType.VENUE_SEARCH else ListType.VENUE_DEFAULT
            database.venueDao.observeSongList(listType, page, listId) as Flow<List<VenueWithRelations>>
        },
        clearRemoteKeys = { cursors ->
            val venueType = if (cursors.type is SearchInput.SearchText) "VENUE_SEARCH" else "VENUE_DEFAULT"
            database.recordSyncer.relinkEntry(venueType, listId)
        },
    )

    /**
     * The venue map's list: the venues around a point, nearest first, [size] a page from [page] on,
     * each page stored under [id] as it is fetched.
     */
    fun pagedVenues(lat: Double?, lng: Double?, distance: Int?, type: SearchInput, size: Int, page: Int, id: String) =
        VenuePages(VenueQueryParameters(lat, lng, distance, type, page), hybridStore.dispatcher) { q ->
            val remoteParams = ApiClient.buildQueryParams(q.type.toSearchParams(), null, size, q.page, null)
            // The flag given to replaceAlbums is true only for page 1, and the rows are always
            // stored under VENUE_DEFAULT, whatever the SearchInput type.
            val response = networking.venueService().searchVenues(q.latitude, q.longitude, q.distance, remoteParams)
            response.results.map { Venue2.fromVenue(it) }.also { store.replaceAlbums(it, q.page == 1, q.page, size, ListType.VENUE_DEFAULT, response.next != null, id) }
        }

    /** The venue list the search screen pages, re-queried by [VenueSearch.refresh]. */
    fun articulateWith(lat: Double?, lng: Double?, distance: Int?, type: SearchInput, page: Int, isJumpRequest: Boolean, viaSiblingJump: Boolean, listId: String) =
        VenueSearch(VenueQueryParameters(lat, lng, distance, type)) { q -> pagedVenues(q.latitude, q.longitude, q.distance, q.type, page, isJumpRequest, viaSiblingJump, listId).built() }

    /**
     * Only the page number comes from cursors, which start from initValue. The location, distance
     * and type come from this call's own arguments. refreshPage is passed on as remoteFetch.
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
    ): ListResource<Venue2> = hybridStore.cachedFetch(
        localCall = { cursors ->
            val listLabel = if (type is SearchInput.SearchText) ListType.VENUE_SEARCH else ListType.VENUE_DEFAULT
            database.venueDao.observeFlatSongs(listLabel, size, cursors!!.page, listId)
        },
        remoteCall = { _, p, cursors ->
            val remoteParams = ApiClient.buildQueryParams(type.toSearchParams(), null, size, cursors!!.page, null)
            val response = networking.venueService().searchVenues(latitude, longitude, distance, remoteParams)
            val listLabel = if (type is SearchInput.SearchText) ListType.VENUE_SEARCH else ListType.VENUE_DEFAULT
            val more = response.next != null
            val items = response.results.map { Venue2.fromVenue(it) }
            store.replaceAlbums(items, p, cursors!!.page, size, listLabel, more, listId)
            Pair(response.results.isEmpty(), more)
        },
        remoteFetch = refreshPage,
        initValue = VenueQueryParameters(latitude, longitude, distance, type, page),
    )

    /** The name the venue session sets itself by. */
    fun setCurrentSession(session: Triple<Venue2, VenueQueueInfo, String?>?) = syncVenues(session?.let { Triple(it.first, it.second, it.third ?: "") })

    /**
     * When promo is null, the remote data is refetched first and the queue requests are refreshed.
     * Either way, promo is then handed to saveSnapshot, null included.
     */
    fun syncVenues(promo: Triple<Venue2, VenueQueueInfo, String>?): Flow<FetchResult<Unit>> {
        return flow<FetchResult<Unit>> {
            // Collectors see Loading before any network or store work starts.
            emit(FetchResult.Loading())
            // Remote data is only refreshed when nothing is handed in
            if (promo == null) {
                networking.venueService().languageModel().fetchAll()
                store.database.venueQueueRequestDao.refreshAll()
            }
            // This runs after the refresh calls, so the snapshot is saved only once fetchAll and
            // refreshAll have returned.
            store.saveSnapshot(promo)
            // Success carries no data, so collectors re-read what they need from the store.
            emit(FetchResult.Success())
        }.wrap().flowOn(hybridStore.dispatcher)
    }

    /** The name the private-code screen looks a venue up by: the venue stored under the code. */
    fun fetchVenue(code: String): Flow<ResourceState<Venue2>> = getVenueByCode(code).map { state ->
        when (state) { is ResourceState.Success -> ResourceState.Success(state.resource.first()); is ResourceState.Error -> ResourceState.Error(state.error); else -> ResourceState.Loading() }
    }

    /**
     * The flow emits Loading, fetches the venue by code, then stores it with its label set to the
     * code and the flag false. After that it keeps emitting the rows observeByCode returns for as
     * long as it is collected.
     */
    fun getVenueByCode(code: String): Flow<ResourceState<List<Venue2>>> =
        flow {
            emit(ResourceState.Loading())
            val venueResource = networking.venueService().getVenueByCode(code)

            // The label is set before replaceAlbums, so the stored row already carries the code.
            Venue2.fromVenue(venueResource).also { model ->
                model.label = code
                store.replaceAlbums(listOf(model), false)
            }

            val venue = database.venueDao.observeByCode(code)
            // emitAll does not complete while the DAO flow is live, so each later change to the
            // stored rows arrives as a new Success.
            emitAll(venue.map { listVenue ->
                ResourceState.Success(listVenue.toList())
            })
        }.wrap().flowOn(hybridStore.dispatcher)

    /** The name the venue requests read the queues' lengths by. */
    fun loadTrack(venues: List<Int>) = getVenueStatuses(venues)

    /**
     * A one-shot flow that emits Loading and then a single Success with each returned status
     * wrapped by VenueStatusWithQueues.create. Nothing is written to the store.
     */
    fun getVenueStatuses(venues: List<Int>): Flow<ResourceState<List<VenueStatusWithQueues>>> =
        flow {
            emit(ResourceState.Loading())
            val sourceFactory = networking.venueService().submitVenues(venues)
            emit(ResourceState.Success(sourceFactory.map { VenueStatusWithQueues.create(it) }))
        }.wrap().flowOn(hybridStore.dispatcher)

    /**
     * The local side observes the row by id. The remote side fetches the venue, converts it and
     * stores it, passing along the flag it is given. refresh is passed as forceRemote.
     */
    fun getVenue(id: Int, refresh: Boolean = false): SingleResource<Venue2> = hybridStore.createCallState(
        localCall = {
            database.venueDao.observeById(id)
        },
        remoteCall = { _, perform ->
            Venue2.fromVenue(networking.venueService().getVenue(id)).also { model ->
                store.replaceAlbums(listOf(model), perform)
            }
        },
        forceRemote = refresh,
        arg = Unit
    )
}
