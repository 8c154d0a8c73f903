package app.sync

import kotlinx.coroutines.flow.Flow

/**
 * refresh always yields song-list results, whatever T is.
 */
data class SearchResource<T>(
    val resource: Flow<T>,
    val networkState: Flow<T>,
    val refresh: (Unit) -> Flow<FetchResult<List<SongEntity>>>,
)
