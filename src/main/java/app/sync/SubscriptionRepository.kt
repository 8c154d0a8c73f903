/*
 * Reads subscription items from the local cache DAO and adds or refreshes single items there. Each
 * write is a cold flow that emits Loading, runs the DAO call, then emits Success. The flow is
 * wrapped by FlowHelpers.wrapSafe and run on the store's dispatcher.
 */
package app.sync

import app.core2.DataRepository
import app.flow.FlowHelpers
import app.flow.cachedFetch
import app.model.SubscriptionItem
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SubscriptionRepository(hybridStore: DataRepository) : RepositoryBase(hybridStore) {
    /**
     * Returns the cached user subscriptions.
     * The remote fetch does nothing and reports an empty result.
     */
    fun fetchSubscriptions(
        forceRefresh: Boolean = false,
    ) = hybridStore.cachedFetch(
            localCall = { database.cacheDao().observe() },
            remoteCall = { _, _, _ -> Pair(true, false) },
            remoteFetch = forceRefresh,
            initValue = Unit
        )

    fun saveSubscriptionItem(subscriptionItem: SubscriptionItem) = FlowHelpers.wrapSafe(flow {
        emit(FetchResult.Loading())
        // Inserts a one-element list, so Success is emitted only after the insert returns.
        database.cacheDao().insertAll(listOf(subscriptionItem))
        emit(FetchResult.Success())
    }).flowOn(hybridStore.dispatcher)

    fun removeSubscription(subscriptionId: Int) = FlowHelpers.wrapSafe(flow {
        emit(FetchResult.Loading())
        // Passes the id to the DAO's refresh, and Success waits for it to finish.
        database.cacheDao().refresh(subscriptionId)
        emit(FetchResult.Success())
    }).flowOn(hybridStore.dispatcher)
}
