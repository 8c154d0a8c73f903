package app.sync

import androidx.paging.PagingData
import androidx.paging.map
import app.core2.Buildable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * refreshAll suspends, so it must be called from a coroutine, unlike refresh.
 */
data class PagedResource<T : Any>(
    val resource: Flow<PagingData<T>>,
    val refresh: (Boolean) -> Unit,
    val refreshAll: suspend (Boolean) -> Unit,
    val isEmpty: Flow<Boolean>
)

/** The same list with each stored row built into its model. */
fun <T : Buildable<R>, R : Any> PagedResource<T>.built(): PagedResource<R> =
    PagedResource(resource.map { page -> page.map { it.build() } }, refresh, refreshAll, isEmpty)

/** A list of several row types: each row that is [Buildable] built into its model, the others as they are. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> PagedResource<T>.builtRows(): PagedResource<T> =
    PagedResource(resource.map { page -> page.map { ((it as? Buildable<*>)?.build() ?: it) as T } }, refresh, refreshAll, isEmpty)
