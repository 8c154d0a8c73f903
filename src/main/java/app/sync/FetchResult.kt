package app.sync

import app.core2.RequestError

/**
 * Idle, Loading and Success are classes, so each emission is a new instance. Match them with `is`,
 * not ==.
 */
sealed class FetchResult {
    class Idle : FetchResult()
    class Loading : FetchResult()
    class Success : FetchResult()
    data class Error(val error: RequestError?) : FetchResult()
}
