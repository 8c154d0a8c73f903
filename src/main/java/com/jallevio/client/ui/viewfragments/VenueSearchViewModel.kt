/*
 * Backs a venue search screen: it keeps the search text in a state flow, combines it with the
 * device location into query parameters, and asks a venue store built from the repository to
 * reload. The store's pages are wrapped as list items, with headers placed between open and closed
 * venues, and exposed as LiveData cached in the view model scope. Both a change in whether
 * location is enabled and a debounced change to the query trigger a reload. A chosen venue is
 * published through selectedVenue.
 */
package com.jallevio.client.ui.viewfragments

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import app.common.AnalyticsProvider
import app.common.PlayerViewModel
import app.common.SingleEventLiveData
import app.common.hasOpenSlot
import app.core2.SearchInput
import app.model.Venue2
import app.sync.VenueQueryParameters
import app.sync.toVenueStore
import app.ui.SearchActions
import app.ui.VenueActions
import app.ui.adapter.ListItem
import app.ui.adapter.SongRequestStatus
import com.jallevio.client.AppInitializer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class VenueSearchViewModel(application: Application) : PlayerViewModel(application), VenueActions, SearchActions {
    private val selectedVenue = SingleEventLiveData<Venue2>()
    override val venueSelection: LiveData<Venue2>
        get() = selectedVenue

    override val venueActions: VenueActions
        get() = this

    override val searchActions: SearchActions
        get() = this

    /**
     * Starts as null; the collector in init drops this first value, so creating the view model
     * does not trigger a reload or tracking.
     */
    private val searchQuery: MutableStateFlow<String?> = MutableStateFlow(null)

    override val venues: LiveData<PagingData<ListItem>>
        get() = venuePages

    /**
     * Holds the last seen location flag, so a reload happens only when it flips; because it starts
     * false, a first update reporting true also reloads.
     */
    private var locationEnabled: Boolean = false

    /**
     * The location and filter are read once, when the store is built; later changes reach it only
     * through refresh with new VenueQueryParameters.
     */
    private val venueSource = repository
            .toVenueStore()
            .articulateWith(
                    currentLatitude(),
                    currentLongitude(),
                    0,
                    buildSearchFilter(),
                    100,
                    false,
                    true,
                    "venues_venues_allWithin"
            )

    override val venueLoadState = venueSource.loadState().asLiveData()

    private val venuePages = venueSource.pages()
            .map { pagingData -> pagingData.map { venue -> ListItem.ContentItem(venue) } }
            .map { pagingData ->
                // Headers mark where open venues start and where closed ones begin.
                pagingData.insertSeparators<ListItem.ContentItem, ListItem> { before, after ->
                    if (before == null && after != null) {
                        // The first item gets a header matching its own state; after that, a
                        // header is added only where an open venue is followed by a closed one.
                        // For example, open, open, closed gives an OPEN header before the first
                        // and a CLOSED header before the third. A closed venue followed by an open
                        // one gets no header.
                        when {
                            ((after.item as Venue2).hasOpenSlot()) -> ListItem.HeaderItem(SongRequestStatus.VENUES_OPEN)
                            else -> ListItem.HeaderItem(SongRequestStatus.VENUES_CLOSED)
                        }
                    } else if (before != null && after != null && (before.item as Venue2).hasOpenSlot() && !(after.item as Venue2).hasOpenSlot()) {
                        ListItem.HeaderItem(SongRequestStatus.VENUES_CLOSED)
                    } else {
                        null
                    }
                }
            }
            .asLiveData()
            .cachedIn(viewModelScope)

    override fun onVenueSelected(venue: Venue2) {
        selectedVenue.value = venue
    }

    override fun refreshVenues() {
        venueSource.refresh(
                VenueQueryParameters(
                        currentLatitude(),
                        currentLongitude(),
                        0,
                        buildSearchFilter()
                )
        )
    }

    /**
     * The debounced collector in init also reloads for every query change, including queries
     * shorter than two characters.
     */
    override fun onQueryChanged(query: String?) {
        searchQuery.value = query
        if (query != null && query.length >= 2) refreshVenues()
    }

    override fun onQueryTextChanged(newText: String?) {
        searchQuery.value = newText
        if (newText != null && newText.length >= 2) refreshVenues()
    }

    init {
        // In each location value, second is the enabled flag and first is the position that
        // currentLatitude and currentLongitude read.
        songState.addSource(AppInitializer.instance.locationManager) { location ->
            val wasEnabled = locationEnabled
            locationEnabled = location.second
            if (wasEnabled != locationEnabled) {
                refreshVenues()
            }
        }

        viewModelScope.launch {
            // The debounce waits until the query has been unchanged for 100 ms. The reload reads
            // the latest query through buildSearchFilter, and only queries of two or more
            // characters are tracked.
            searchQuery.drop(1).debounce(100).collect { query ->
                venueSource.refresh(
                        VenueQueryParameters(
                                currentLatitude(),
                                currentLongitude(),
                                0,
                                buildSearchFilter()
                        )
                )
                if (query != null && query.length >= 2) AppInitializer.instance.trackerfy.track(
                        "Searched for venues",
                        hashMapOf("Searched for venues" to query),
                        listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM)
                )
            }
        }
    }

    /**
     * Returns null while the location manager holds no value.
     */
    private fun currentLatitude(): Double? = AppInitializer.instance.locationManager.value?.first?.latitude

    private fun currentLongitude(): Double? = AppInitializer.instance.locationManager.value?.first?.longitude

    /**
     * A null query and a one-character query such as "a" both give Empty; "ab" gives
     * SearchText("ab").
     */
    private fun buildSearchFilter(): SearchInput {
        return searchQuery.value?.let { query ->
            if (query.length >= 2) {
                SearchInput.SearchText(query)
            } else
                SearchInput.Empty
        } ?: SearchInput.Empty
    }

    companion object

    /**
     * Ignores modelClass and always builds a VenueSearchViewModel, hence the unchecked cast.
     */
    class ViewModelFactory(private val application: Application) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return VenueSearchViewModel(application) as T
        }
    }
}
