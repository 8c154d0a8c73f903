package app.sync

import kotlinx.coroutines.flow.Flow

/**
 * refresh sends a new query, which restarts paging.
 */
data class SearchResource<T>(
    val resource: Flow<T>,
    val networkState: Flow<FetchResult<Unit>?>,
    val refresh: (SearchQueryParameters) -> Unit,
)
