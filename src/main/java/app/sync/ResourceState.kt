package app.sync

import app.core2.RequestError

/**
 * Success holds the resource, and Error may carry a null error.
 */
sealed class ResourceState<out T> {
    class Loading<T> : ResourceState<T>()
    data class Success<T>(val resource: T) : ResourceState<T>() {
        /** The value, by the name the venue requests read it. */
        val data get() = resource
    }
    data class Error<T>(val error: RequestError?) : ResourceState<T>()
}
