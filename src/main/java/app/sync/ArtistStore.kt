/*
 * Two network actions, each a flow that emits Loading and then an empty Success. Each is wrapped
 * by FlowHelpers.wrapSafe and runs on the store's dispatcher. fetch reloads the current user,
 * publishes it as the Authenticated state and upserts it into the store. rate sends a rating and
 * checks the response. fetchSubscriptions and updateRating are plain aliases.
 */
package app.sync

import api.ratingService
import api.userService
import app.core2.AuthState
import app.core2.DataRepository
import app.flow.FlowHelpers
import app.model.UserProfile
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** The signed-in user's standing (the profile, which carries the subscription) and the ratings they give to versions. */
class ArtistStore(hybridStore: DataRepository) : RepositoryBase(hybridStore) {

    /** Fetches the user anew and stores it, so a changed subscription shows at once. */
    fun fetch() = FlowHelpers.wrapSafe(flow {
        emit(FetchResult.Loading())
        val user = UserProfile.fromUser(userService(networking).getCurrentUser())
        // The auth state changes before the row is stored, so observers of stateFlow see the new
        // user first.
        hybridStore.stateFlow.value = AuthState.Authenticated(user)
        store.upsertUsers(listOf(user), false)
        emit(FetchResult.Success())
    }).flowOn(hybridStore.dispatcher)

    fun fetchSubscriptions() = fetch()

    /** Rates the version; the back-end answers no content. */
    fun rate(variantId: Int, rating: Int) = FlowHelpers.wrapSafe(flow {
        emit(FetchResult.Loading())
        // Success is emitted only after this check returns.
        FlowHelpers.checkResponse(networking.ratingService().updateRating(variantId, rating))
        emit(FetchResult.Success())
    }).flowOn(hybridStore.dispatcher)

    fun updateRating(variantId: Int, rating: Int) = rate(variantId, rating)
}
