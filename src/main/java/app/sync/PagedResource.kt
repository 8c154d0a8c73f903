package app.sync

import kotlinx.coroutines.flow.Flow

/**
 * refreshAll suspends, so it must be called from a coroutine, unlike refresh.
 */
data class PagedResource(
    val resource: Flow<Any?>,
    val refresh: (Boolean) -> Unit,
    val refreshAll: suspend (Boolean) -> Unit,
    val isEmpty: Flow<Boolean>
)
