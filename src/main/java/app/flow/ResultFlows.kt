/*
 * Wraps a remote-then-local load into one flow of ResourceState: Loading first, then either
 * Success values from the local flow or one Error mapped from the thrown exception. The remote
 * call must finish before the local source is read, and exceptions raised while collecting that
 * source are caught too. All work runs on the repository's dispatcher. The object only forwards to
 * the extension with the store passed as an argument.
 */
package app.flow

import app.core2.DataRepository
import app.core2.RequestError
import app.sync.ResourceState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import retrofit2.HttpException
import java.io.IOException

inline fun <reified T> DataRepository.resultFlow(
    crossinline localCall: suspend (Unit) -> Flow<List<T>?>?,
    crossinline remoteCall: suspend (Unit, Boolean) -> Unit
): Flow<ResourceState<List<T>?>> {
    return flow<ResourceState<List<T>?>> {
        this@flow.emit(ResourceState.Loading())
        try {
            remoteCall(Unit, true)
            val get = localCall(Unit)
            // A null local source yields one Success(null), while null lists inside a source
            // become empty lists.
            if (get != null)
                emitAll(get.map {
                    ResourceState.Success(
                        (
                            it.orEmpty()
                        )
                    )
                })
            else this@flow.emit(ResourceState.Success(null))
        } catch (e: HttpException) {
            this@flow.emit(ResourceState.Error(e.toRequestError()))
        } catch (e: IOException) {
            // A message equal to "Connection error" maps to Network; any other IOException maps to
            // Unknown.
            if ((e as java.lang.Throwable).message == "Connection error")
                this@flow.emit(ResourceState.Error(RequestError.Network(e)))
            else
                this@flow.emit(ResourceState.Error(RequestError.Unknown(e)))
        } catch (e: Exception) {
            this@flow.emit(ResourceState.Error(RequestError.Unknown(e)))
        }
    }.flowOn(dispatcher)
}

/** [resultFlow] as the repositories call it, with the store passed in. */
object ResultFlows {
    inline fun <reified T> resultFlow(
        hybridStore: DataRepository,
        crossinline localFetch: suspend (Unit) -> Flow<List<T>?>?,
        crossinline remoteFetch: suspend (Unit, Boolean) -> Unit,
    ) = hybridStore.resultFlow(localFetch, remoteFetch)
}
