package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedFlow<out T>(private val upstream: Flow<List<T>>) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(
            FirstElementCollector(collector)
        )
    }

    /**
     * Forwards only the first element of each list; an empty list is skipped until the store
     * re-emits with the item.
     */
    private class FirstElementCollector<T>(private val collector: FlowCollector<T>) :
        FlowCollector<List<T>> {
        override suspend fun emit(value: List<T>) {
            value.firstOrNull()?.let { collector.emit(it) }
        }

    }
}
