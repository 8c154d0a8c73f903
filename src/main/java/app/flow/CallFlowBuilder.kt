/*
 * Builds a SingleResource that combines a local list query with a remote call for one argument of
 * type A. One trigger flow holds the latest argument and force flag, and every derived flow
 * restarts from it. The main flow may run the remote call first, then collects the local lists,
 * calls the remote when a list is empty and not forced, and passes each list's first element on
 * through MappedFlow. Every remote attempt reports Loading and then Success or Failure on
 * callState. triggerCall re-emits the last argument with force on, and transformLatest cancels the
 * work already running.
 */
package app.flow

import app.core2.DataRepository
import app.core2.RequestError
import app.sync.FetchResult
import app.sync.SingleResource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import retrofit2.HttpException
import java.io.IOException

internal fun <A, T> DataRepository.createCallState(
    localCall: suspend (A) -> Flow<List<T>>?,
    remoteCall: suspend (A, Boolean) -> T,
    forceRemote: Boolean,
    arg: A,
): SingleResource<T> {
    // Replay of one with DROP_OLDEST means tryEmit never fails and late collectors still get the
    // newest request; triggerCall also reads the last argument from this cache.
    val trigger = MutableSharedFlow<Pair<A, Boolean>>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        .apply { tryEmit(arg to forceRemote) }
    // With no replay or buffer, progress events reach only collectors that are already subscribed
    // when they are emitted.
    val callState = MutableSharedFlow<FetchResult<T>>()
    // Runs the remote call and reports its progress on callState; yields null on failure.
    val remoteCall2: suspend (A) -> T? = byName@{ it: A ->
        callState.emit(FetchResult.Loading())

        try {
            val t = remoteCall(it, true)
                .also { callState.emit(FetchResult.Success()) }
            return@byName t
        } catch (e: HttpException) {
            callState.emit(FetchResult.Failure(e.toRequestError()))
        } catch (e: IOException) {
            // Only an exact message match counts as a connection failure; any other IOException is
            // reported as unknown.
            if (e.message == "Connection error") {
                callState.emit(FetchResult.Failure(RequestError.Connection(e)))
            } else {
                callState.emit(FetchResult.Failure(RequestError.Unknown(e)))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            callState.emit(FetchResult.Failure(RequestError.Unknown(e)))
        }
        return@byName null
    }

    val flow = trigger.transformLatest { (value, forceRemote) ->
        MappedFlow(
            flow {
                if (forceRemote) {
                    remoteCall2(value)
                }
                localCall(value)
                    ?.let { emitAll(it) }
            }.transformLatest {
                // A forced request has already called the remote before the local query, so only
                // an unforced empty list triggers it here; the empty list is still passed on, and
                // MappedFlow drops it.
                if (it.isEmpty() && !forceRemote) {
                    remoteCall2(value)
                }
                emitAll(flowOf(it))
            }
        )
            .let { emitAll(it) }
    }
    // Ignores the flag and calls the remote on every trigger, emitting null when the call fails.
    val remoteFlow = trigger.transformLatest { (value, _) -> emitAll(flow { emit(remoteCall2(value)) }) }
    // Depends on the seed emitted at creation, since first() throws on an empty cache; for
    // example, if the last trigger was (5, false), this emits (5, true).
    val triggerCall = { _: Unit -> trigger.tryEmit(trigger.replayCache.first().first to true); Unit }

    return SingleResource<T>(
        flow.flowOn(dispatcher),
        remoteFlow.flowOn(dispatcher),
        callState,
        triggerCall
    )
}

/** [createCallState] as the repositories call it, with the store passed in. */
object CallFlowBuilder {
    fun <A, T> createCallState(
        hybridStore: DataRepository,
        localQuery: suspend (A) -> Flow<List<T>>?,
        remoteCall: suspend (A, Boolean) -> T,
        forceRefresh: Boolean,
        arg: A,
    ) = hybridStore.createCallState(localQuery, remoteCall, forceRefresh, arg)
}
