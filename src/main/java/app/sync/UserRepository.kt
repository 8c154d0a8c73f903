/*
 * Updates and fetches the signed-in user's profile on the back-end and copies each returned
 * profile into the shared auth state and the local user store. Each update method builds a result
 * flow with two sides. The local side reads the stored row for the profile currently held in
 * filteredFlow, and the remote side sends the change. asUser then narrows the list results to a
 * single profile. observeUser and observeUserResult both refetch the current user: the first goes
 * through a call-state builder with a caller-given refresh flag, and the second is a plain flow
 * that emits Loading, then Success.
 */
package app.sync

import api.userService
import app.core2.AuthState
import app.core2.DataRepository
import app.flow.CallFlowBuilder
import app.flow.ResultFlows
import app.flow.FlowHelpers
import app.model.UserProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import okhttp3.MultipartBody

class UserRepository(hybridStore: DataRepository) :
    RepositoryBase(hybridStore) {

    /**
     * The local side looks up the row by the id of the profile in filteredFlow; when that value is
     * null, no lookup happens and the local side yields null.
     */
    fun loadUserByName(name: String): Flow<ResourceState<List<UserProfile>?>> {
        return ResultFlows.resultFlow(
            hybridStore = hybridStore,
            localFetch = {
                val u = hybridStore.filteredFlow.value as UserProfile?
                u?.let { database.userDao().findById(it.id) }
            },
            remoteFetch = { _, refresh ->
                val dto = userService(networking).updateName(name)
                val model = UserProfile.fromUser(dto)
                hybridStore.stateFlow.value = AuthState.Authenticated(model)
                store.upsertUsers(listOf(model), refresh)
            },
        )
    }

    /** The updates as the screens call them, each giving the updated user the server returned. */
    fun updateName(name: String) = loadUserByName(name).asUser()
    fun updateUsername(username: String) = loadUserByUsername(username).asUser()
    fun uploadImage(file: MultipartBody.Part) = loadUserFromFile(file).asUser()

    /**
     * Keeps the state kind but reduces the list to its first profile, so an empty or null list
     * gives Success(null); Error and Loading carry over with the new type parameter.
     */
    private fun Flow<ResourceState<List<UserProfile>?>>.asUser() = map {
        when (it) {
            is ResourceState.Success -> ResourceState.Success(it.resource?.firstOrNull())
            is ResourceState.Error -> ResourceState.Error<UserProfile?>(it.error)
            is ResourceState.Loading -> ResourceState.Loading()
        }
    }

    /**
     * Here the upload service returns a Response rather than the user itself, so the body has to
     * be unwrapped before it can be mapped and stored.
     */
    fun loadUserFromFile(file: MultipartBody.Part): Flow<ResourceState<List<UserProfile>?>> {

        return ResultFlows.resultFlow(
            hybridStore = hybridStore,
            localFetch = {
                val u = hybridStore.filteredFlow.value as UserProfile?
                u?.let { database.userDao().findById(it.id) }
            },
            remoteFetch = { _, refresh ->
                val response = userService(networking).uploadAvatar(file)

                // Nothing is stored when the upload returns no body
                val dto = response.body() ?: return@resultFlow

                val model = UserProfile.fromUser(dto)
                hybridStore.stateFlow.value = AuthState.Authenticated(model)

                store.upsertUsers(listOf(model), refresh)

            },
        )
    }

    fun loadUserByUsername(username: String): Flow<ResourceState<List<UserProfile>?>> {
        return ResultFlows.resultFlow(hybridStore,
            localFetch = {
                val u = hybridStore.filteredFlow.value as UserProfile?
                u?.let { database.userDao().findById(it.id) }
            },
            remoteFetch = { _, refresh ->

                val dto = userService(networking).updateUsername(username)

                val model = UserProfile.fromUser(dto)
                hybridStore.stateFlow.value = AuthState.Authenticated(model)
                store.upsertUsers(listOf(model), refresh)
            },
        )
    }

    /**
     * The caller's refresh flag becomes forceRefresh and reaches remoteCall as shouldRefresh,
     * which is passed on to upsertUsers; the remote side returns the model as the resource's
     * value.
     */
    fun observeUser(refresh: Boolean): SingleResource<*> {
        return CallFlowBuilder.createCallState(
            hybridStore = hybridStore,
            localQuery = {
                val u = hybridStore.filteredFlow.value as UserProfile?
                u?.let { database.userDao().findById(it.id) }
            },
            remoteCall = { _, shouldRefresh ->
                val dto = userService(networking).getCurrentUser()

                val model = UserProfile.fromUser(dto)
                hybridStore.stateFlow.value = AuthState.Authenticated(model)
                store.upsertUsers(listOf(model), shouldRefresh)
                model
            },
            forceRefresh = refresh,
            Unit,
        )
    }

    /** The profile read under the name the queue screen calls it by. */
    fun fetchProfile() = observeUserResult()

    /**
     * Always calls the network, with no local read first, and stores the result with the refresh
     * flag set to true.
     */
    fun observeUserResult(): Flow<ResourceState<UserProfile>> {
        return FlowHelpers.wrap(
            flow {
                emit(ResourceState.Loading())

                // What an exception thrown here turns into is left to FlowHelpers.wrap, because
                // nothing inside the flow block catches it.
                val dto = userService(networking).getCurrentUser()

                val model = UserProfile.fromUser(dto)
                hybridStore.stateFlow.value = AuthState.Authenticated(model)

                store.upsertUsers(listOf(model), true)

                // The emitted profile is the same model already written to the auth state and the
                // store, so all three agree once Success arrives.
                emit(ResourceState.Success(model))
            }
        ).flowOn(hybridStore.dispatcher)
    }

    // The name the premium dialog fetches the profile by.
    fun fetchUser() = observeUserResult()

    /** The stored user, fetched again from the back-end (the library tab's profile picture). */
    @Suppress("UNCHECKED_CAST")
    fun refresh(conflateState: Boolean) = observeUser(conflateState) as SingleResource<Any>
}
