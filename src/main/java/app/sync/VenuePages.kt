/*
 * Turns a stream of venue queries into a stream of venue lists by calling load once for each
 * query. Each collector of resource runs load on its own.
 */
package app.sync

import app.model.Venue2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Venues one page at a time: [resource] gives each page asked for, starting with [first]; [fetch]
 * asks for another. A page that can't be fetched comes as an empty one.
 */
class VenuePages(
    first: VenueQueryParameters,
    dispatcher: CoroutineDispatcher,
    private val load: suspend (VenueQueryParameters) -> List<Venue2>
) {
    /**
     * With a replay of one, tryEmit of the first query succeeds before anyone collects. A later
     * collector starts from the latest query, which is loaded again.
     */
    private val requests = MutableSharedFlow<VenueQueryParameters>(replay = 1).apply { tryEmit(first) }

    val resource: Flow<List<Venue2>> = requests.map { runCatching { load(it) }.getOrDefault(emptyList()) }.flowOn(dispatcher)

    suspend fun fetch(parameters: VenueQueryParameters) = requests.emit(parameters)
}
