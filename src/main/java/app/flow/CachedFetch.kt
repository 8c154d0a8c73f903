/*
 * Exposes local data that is re-read each time a refresh trigger fires, calling the remote loader
 * first when a fetch is forced or when the local list is empty. Remote progress goes to a separate
 * status flow. The returned refresh callback reuses the stored parameter with a new fetch flag.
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

fun <T, R> DataRepository.cachedFetch(
    localCall: (value: R?) -> Flow<List<T>>,
    remoteCall: suspend (page: Int, offline: Boolean, value: R?) -> Unit,
    remoteFetch: Boolean = false,
    initValue: R? = null
): ListResource<T> {

    // Unlike a StateFlow, this takes a value equal to the current one too, so every refresh re-runs.
    val refreshTriggerFlow = MutableSharedFlow<Pair<R?, Boolean>>(1, 0, BufferOverflow.DROP_OLDEST).apply { tryEmit(Pair(initValue, remoteFetch)) }
    // With no replay or buffer, a status sent while nobody collects is lost, and emit waits for
    // active collectors to take each status.
    val remoteCallFlow: MutableSharedFlow<FetchResult<Unit>> = MutableSharedFlow()

    suspend fun executeRemoteCall(value: R?) {
        remoteCallFlow.emit(FetchResult.Loading())

        try {
            remoteCall(1, true, value)
            remoteCallFlow.emit(FetchResult.Success())
        } catch (e: HttpException) {
            // value returned not in the HTTP 2xx range.
            remoteCallFlow.emit(FetchResult.Failure(e.toRequestError()))
        } catch (e: IOException) {
            // Only an IOException whose message is exactly "Connection error" becomes
            // NoConnection; any other message is reported as Unexpected.
            when (e.message) {
                "Connection error" -> remoteCallFlow.emit(
                    FetchResult.Failure(RequestError.NoConnection(e))
                )

                else -> remoteCallFlow.emit(FetchResult.Failure(RequestError.Unexpected(e)))
            }
        } catch (e: CancellationException) {
            // CancellationException is an Exception, so without this rethrow the branch below
            // would swallow the cancellation that transformLatest uses to stop a superseded fetch.
            throw e
        } catch (e: Exception) {
            remoteCallFlow.emit(FetchResult.Failure(RequestError.Unexpected(e)))
        }
    }

    // A new trigger cancels the running load, so only the latest parameter and flag pair drives
    // the results.
    val result = refreshTriggerFlow.transformLatest { message ->
        val (value, shouldRemoteFetch) = message

        emitAll(flow {
            if (shouldRemoteFetch) executeRemoteCall(value)
            emitAll(localCall(value))
        }.transformLatest { list ->
            // If the local store does not hold a value (unless forcing remote)
            // yield to remote call, else the local store.
            if (list.isEmpty() && !shouldRemoteFetch) executeRemoteCall(value)
            // Each item is emitted on its own, and an empty list emits nothing.
            emitAll(list.asFlow())
        })
    }

    val loadResult = result.flowOn(dispatcher)

    // The replay cache is never empty because the initial pair was emitted at creation, so last()
    // in the refresh callback always finds a parameter.
    return ListResource(
        loadResult,
        remoteCallFlow,
        { refreshTriggerFlow.tryEmit(Pair(refreshTriggerFlow.replayCache.last().first, it)) }
    )
}
