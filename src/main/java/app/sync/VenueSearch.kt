/*
 * Holds one paged venue resource in a StateFlow. refresh builds a new resource from query, and
 * both flows switch to the newest one through flatMapLatest.
 */
package app.sync

import androidx.paging.PagingData
import app.model.Venue2
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest

/** A paged venue list that is paged anew for each refresh's place and search text. */
@OptIn(ExperimentalCoroutinesApi::class)
class VenueSearch(first: VenueQueryParameters, private val query: (VenueQueryParameters) -> PagedResource<Venue2>) {
    /**
     * query runs once here with first, so a list exists before any refresh.
     */
    private val current = MutableStateFlow(query(first))

    fun pages(): Flow<PagingData<Venue2>> = current.flatMapLatest { it.resource }

    /** Whether the list is empty. */
    fun loadState(): Flow<Boolean> = current.flatMapLatest { it.isEmpty }

    fun refresh(parameters: VenueQueryParameters) {
        current.value = query(parameters)
    }
}
