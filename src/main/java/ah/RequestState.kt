/*
 * Wraps a FetchResult LiveData so that each emitted value becomes one of four states. The mapping
 * runs once for every emission and keeps no state of its own.
 */
package ah

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.core2.RequestError
import app.sync.FetchResult

/**
 * A request's state by the names the other onboarding version (RegisterOrLoginFragment) reads:
 * the app's FetchResult, with Failure as Error.
 */
sealed class RequestState {
    object Idle : RequestState()
    object Loading : RequestState()
    object Success : RequestState()
    class Error(val error: RequestError?) : RequestState()

    companion object {
        @JvmStatic
        fun of(results: LiveData<FetchResult<*>>): LiveData<RequestState> = results.map {
            // Any FetchResult other than Loading, Success or Failure, such as Idle, becomes Idle,
            // and each Failure gives a new Error.
            when (it) {
                is FetchResult.Loading -> Loading
                is FetchResult.Success -> Success
                is FetchResult.Failure -> Error(it.error)
                else -> Idle
            }
        }
    }
}
