/*
 * Runs a remote write, then emits the first locally stored item as Success. If any step throws,
 * the item captured beforehand is restored through rollbackCall and the error is emitted as an
 * Error state.
 */
package app.flow

import app.core2.DataRepository
import app.core2.RequestError
import app.sync.ResourceState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.HttpException
import kotlin.collections.firstOrNull

fun <R> DataRepository.collectWithRollback(
    localCall: suspend (request: Unit) -> Flow<List<R>>?,
    remoteCall: suspend (request: Unit, offline: Boolean) -> Unit,
    rollbackPreparationCall: suspend (request: Unit) -> Flow<List<*>>?,
    rollbackCall: suspend (entity: Any) -> Unit,
): Flow<ResourceState<R?>> = flow<ResourceState<R?>> {
    emit(ResourceState.Loading())
    var rollbackEntity: Any? = null

    try {
        // Takes the first element of the first emitted list; a null flow or an empty list leaves
        // nothing to restore.
        rollbackPreparationCall(Unit)?.let { rollbackEntity = it.firstOrNull()?.firstOrNull() }
        remoteCall(Unit, true)

        // first() throws on a flow that completes without emitting, which also triggers the
        // rollback.
        val localResult = localCall(Unit)?.first()?.firstOrNull()
        emit(ResourceState.Success(localResult))
    } catch (e: Exception) {
        // Restore the entity captured before the remote call, then let the error propagate
        if (rollbackEntity != null) rollbackCall(rollbackEntity!!)
        // Rethrowing hands the error to the catch operator below, which turns it into an Error
        // state.
        throw e
    }
}.catch { e: Throwable ->
    when (e) {
        is HttpException -> emit(ResourceState.Error(e.toRequestError()))
        is Exception -> emit(ResourceState.Error(RequestError.Unexpected(e)))
    }
}.flowOn(dispatcher)
