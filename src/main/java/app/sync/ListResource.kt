/*
 * A data stream, its network state and a refresh callback.
 */
package app.sync

import kotlinx.coroutines.flow.Flow

data class ListResource<T>(
    val resource: Flow<T>,
    val networkState: Flow<*>,
    val refresh: (Boolean) -> Unit,
)
