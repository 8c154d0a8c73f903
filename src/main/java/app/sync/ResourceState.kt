package app.sync

import app.core2.RequestError

/**
 * Success holds an untyped resource, and Error may carry a null error.
 */
sealed class ResourceState {
    class Loading : ResourceState()
    data class Success(val resource: Any?) : ResourceState()
    data class Error(val error: RequestError?) : ResourceState()
}
