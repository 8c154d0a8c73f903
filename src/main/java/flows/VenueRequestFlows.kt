package flows

import app.flow.awaitTerminal
import app.sync.FetchResult
import kotlinx.coroutines.flow.Flow

/** The first result of [flow] that is not Loading. */
suspend fun <T> awaitTerminal(flow: Flow<FetchResult<T>>): FetchResult<T> = flow.awaitTerminal()
