package app.sync

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

/**
 * refreshAll suspends, so it must be called from a coroutine, unlike refresh.
 */
data class PagedResource<T : Any>(
    val resource: Flow<PagingData<T>>,
    val refresh: (Boolean) -> Unit,
    val refreshAll: suspend (Boolean) -> Unit,
    val isEmpty: Flow<Boolean>
)
