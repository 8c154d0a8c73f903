/*
 * Models the status of a network fetch: idle, loading, success with no payload, or failure with an
 * error that may be null.
 */
package app.sync

import app.core2.RequestError

sealed class FetchResult<out T> {
    class Idle<T> : FetchResult<T>()
    class Loading<T> : FetchResult<T>()
    class Success<T> : FetchResult<T>()
    data class Failure<T>(val error: RequestError?) : FetchResult<T>()
}
