package app.sync

import app.core2.RequestError

/**
 * Success holds the resource, and Error may carry a null error.
 */
sealed class ResourceState<out T> {
    class Loading<T> : ResourceState<T>()
    data class Success<T>(val resource: T) : ResourceState<T>()
    data class Error<T>(val error: RequestError?) : ResourceState<T>()
}
