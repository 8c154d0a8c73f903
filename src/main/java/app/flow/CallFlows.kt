/*
 * Builds a list resource whose data comes from a local flow keyed by an argument, plus a remote
 * fetch that fills the local store. A replayed key-and-refresh pair drives loading through
 * transformLatest, so each new pair cancels the load in progress and starts over. Remote progress
 * goes out on a separate channel as Loading, Success or Failure events. The retry callback
 * re-sends the last key with refresh set.
 */
package app.flow

import app.core2.DataRepository
import app.core2.RequestError
import app.sync.FetchResult
import app.sync.ListResource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import retrofit2.HttpException
import java.io.IOException

inline fun <reified T> DataRepository.fetchWithFallback(
    pageSize: Int,
    noinline localCall: (Any?) -> Flow<List<T>>,
    noinline remoteCall: suspend (Int, Boolean, Any?) -> Unit,
    refresh: Boolean,
    key: Any?
): ListResource<T> {
    // With no replay or buffer, events emitted while nothing collects are dropped, and emit waits
    // for any active collectors.
    val events = MutableSharedFlow<FetchResult<Unit>>()
    val pushRemote: suspend (Any?) -> Unit = { arg ->
        events.emit(FetchResult.Loading())
        try {
            remoteCall(pageSize, true, arg)
            events.emit(FetchResult.Success())
        } catch (e: HttpException) {
            events.emit(FetchResult.Failure(e.toRequestError()))
        } catch (e: IOException) {
            if ((e as java.lang.Throwable).message == "Connection error")
                events.emit(FetchResult.Failure(RequestError.Network(e)))
            else
                events.emit(FetchResult.Failure(RequestError.Unknown(e)))
        } catch (e: CancellationException) {
            // Rethrown ahead of the Exception catch, since cancellation from transformLatest would
            // otherwise be reported as a failure.
            throw e
        } catch (e: Exception) {
            events.emit(FetchResult.Failure(RequestError.Unknown(e)))
        }
    }
    // The latest key and refresh pair lives here. Unlike a StateFlow, this takes a pair equal to
    // the current one too, so setting the same pair again restarts loading.
    val input = MutableSharedFlow<Pair<Any?, Boolean>>(1, 0, BufferOverflow.DROP_OLDEST).apply { tryEmit(Pair(key, refresh)) }
    val flow = input.transformLatest {
        val args = it.first
        val autoFallback = it.second
        // Fetch remotely up front when forced, otherwise only once the local list turns out empty
        emitAll(flow {
            if (autoFallback)
                pushRemote(args)
            emitAll(localCall(args))
        }.transformLatest {
            // Each new local list cancels work on the previous one. An empty list fetches remotely
            // only when the forced fetch did not already run, and each list is then flattened into
            // its items.
            if (it.isEmpty() && !autoFallback)
                pushRemote(args)
            emitAll(it.asFlow())
        })
    }.flowOn(dispatcher)
    return ListResource(flow, events) {
        // The replay cache is seeded at creation, so it always holds one pair; last() keeps the
        // current key and only forces the refresh.
        input.tryEmit(Pair(input.replayCache.last().first, true))
    }
}
