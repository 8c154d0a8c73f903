/*
 * Turns back-end failures into RequestError values, so flows end in an error state instead of
 * throwing. checkResponse throws on a reply that is not 2xx. The catch operators then map that
 * HttpException through asRequestError into an Error or a Failure. The flow completes after that
 * single emission.
 */
package app.flow

import app.core2.RequestError
import app.sync.FetchResult
import app.sync.ResourceState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

/** The error status of a back-end reply as the app's error: 409 max pending, 5xx generic, other 4xx Http. */
fun HttpException.toRequestError(): RequestError = when {
    // 409 is checked first, so it never reaches the other branches. For example, 503 gives Generic
    // and 404 gives Http with code 404.
    code() == 409 -> RequestError.MaxPending(this)
    code() >= 500 -> RequestError.Generic(this)
    else -> RequestError.Http(code(), this)
}

/** Any failure as the app's error: error statuses by [toRequestError], I/O as Connection. */
fun Throwable.asRequestError(): RequestError = when (this) {
    is HttpException -> toRequestError()
    is IOException -> RequestError.Connection(this)
    else -> RequestError.Unexpected(this)
}

/** Ends a failing flow with its Error state instead of throwing to the collector. */
fun <T> Flow<ResourceState<T>>.wrap(): Flow<ResourceState<T>> = catch { emit(ResourceState.Error(it.asRequestError())) }

/** Ends a failing call-result flow with its Failure instead of throwing to the collector. */
@JvmName("wrapResults")
fun <T> Flow<FetchResult<T>>.wrap(): Flow<FetchResult<T>> = catch { emit(FetchResult.Failure(it.asRequestError())) }

/** Helpers the repositories wrap their back-end calls in. */
object FlowHelpers {
    fun <T> wrap(flow: Flow<ResourceState<T>>) = flow.wrap()

    /** Like [wrap], for flows of call results. */
    fun wrapSafe(flow: Flow<FetchResult<Unit>>): Flow<FetchResult<Unit>> =
        flow.withLoadingState()

    /** Throws an error status as HttpException, so the flow ends in its error state. */
    fun checkResponse(response: Response<*>) {
        // isSuccessful covers 200 to 299 only, so a 3xx reply is also thrown and becomes Http.
        if (!response.isSuccessful) throw HttpException(response)
    }
}

fun Flow<FetchResult<Unit>>.withLoadingState() = wrap()
