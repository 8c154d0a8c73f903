package app.sync

import kotlinx.coroutines.flow.Flow

/**
 * remoteResource may be null, while networkState and refresh are always present.
 */
data class SingleResource<T>(
    val resource: Flow<T>,
    val remoteResource: Flow<T?>?,
    val networkState: Flow<FetchResult<T>>,
    val refresh: (Unit) -> Unit,
) {
    /** The value itself, under the name the singlist screen reads it by. */
    val data get() = resource
}
