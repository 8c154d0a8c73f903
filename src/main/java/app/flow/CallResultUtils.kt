/*
 * Suspending helpers wait on FetchResult or ResourceState flows until the first value that is no
 * longer loading, and convert ResourceState into FetchResult. Each wait uses first, so it suspends
 * until such a value arrives and throws NoSuchElementException if the flow completes before then.
 * The object and the alias functions only forward to these extensions.
 */
package app.flow

import app.sync.FetchResult
import app.sync.ResourceState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Idle counts as finished here, whereas awaitResult keeps waiting past Idle.
 */
public suspend fun <T> Flow<FetchResult<T>>.awaitTerminal(): FetchResult<T> = this.first {
    when (it) {
        is FetchResult.Idle,
        is FetchResult.Failure,
        is FetchResult.Success<T>,
        -> true
        is FetchResult.Loading -> false
    }
}

/** [awaitTerminal] and [hasFinished] under the names the queue player calls. */
public suspend fun <T> Flow<FetchResult<T>>.awaitFetchResult(): FetchResult<T> = awaitTerminal()
public suspend fun <T> Flow<ResourceState<T>>.awaitResourceState(): ResourceState<T> = hasFinished()

public suspend fun <T> Flow<ResourceState<T>>.hasFinished(): ResourceState<T> = this.first {
    when (it) {
        is ResourceState.Success<T>,
        is ResourceState.Error<T>,
        -> true
        is ResourceState.Loading<T> -> false
    }
}

/**
 * Success carries no data into the FetchResult; Error keeps its error.
 */
public fun <T> ResourceState<T>.toCallState(): FetchResult<T> = when (this) {
    is ResourceState.Loading<T> -> FetchResult.Loading()
    is ResourceState.Success<T> -> FetchResult.Success()
    is ResourceState.Error<T> -> FetchResult.Failure(this.error)
}

/** The first finished result (success or failure) of a fetch. */
suspend fun <T> awaitResult(flow: Flow<FetchResult<T>>): FetchResult<T> = flow.first { it is FetchResult.Success || it is FetchResult.Failure }

/**
 * [toCallState] in the form the menu helpers call it.
 */
object CallResultUtils {
    fun <T> toCallState(state: ResourceState<T>): FetchResult<T> = state.toCallState()
    suspend fun <T> hasFinished(flow: Flow<ResourceState<T>>): ResourceState<T> = flow.hasFinished()
    /**
     * Treats Idle as finished, like awaitTerminal, but on a star-projected flow.
     */
    suspend fun awaitTerminal(flow: Flow<FetchResult<*>>): FetchResult<*> = flow.first { it !is FetchResult.Loading }
}
