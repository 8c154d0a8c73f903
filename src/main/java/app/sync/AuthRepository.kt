/*
 * Runs account authentication as cold flows that report progress by emitting a loading state, then
 * success or failure. Password sign-in, social sign-in, sign-up and receipt verification all end
 * the same way: fetch the current user, set the shared state flow to Authenticated, upsert the
 * profile into the local store, then emit success. The email and username checks emit a loading
 * pair, then a result pair that carries the flag. Logout does local and remote work before
 * clearing tokens and setting the state to Expired. Every flow runs on the data repository's
 * dispatcher.
 */
package app.sync

import api.languageModel
import api.userService
import api.venueService
import app.core2.AuthState
import app.core2.DataRepository
import app.core2.RequestError
import app.flow.FlowHelpers
import app.flow.toRequestError
import app.model.UserProfile
import com.jallevio.sdk.networking.Scope
import com.jallevio.sdk.networking.SocialProvider
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.util.Date

/**
 * networking and store are not declared here, so the class takes them from RepositoryBase;
 * hybridStore is passed up to the base and is also read directly.
 */
class AuthRepository(hybridStore: DataRepository) : RepositoryBase(hybridStore) {

    fun verifyReceipt(
        token: String,
        receipt: Map<String, Any>,
        platform: String? = null
    ): kotlinx.coroutines.flow.Flow<ResourceState<UserProfile>> {
        // checkResponse runs before the user fetch, so a rejected receipt ends the flow before any
        // auth state or stored user changes.
        return FlowHelpers.wrap(flow {
            emit(ResourceState.Loading())
            val response = networking.sendExtraData(token, receipt, platform)
            FlowHelpers.checkResponse(response)
            val profile =
                UserProfile.FACTORY.fromUser(userService(hybridStore.remoteStore.networking).getCurrentUser())
            // The state is set before the upsert, so collectors already see Authenticated if the
            // upsert then fails.
            hybridStore.stateFlow.value = AuthState.Authenticated(profile)
            store.upsertUsers(listOf(profile), true)
            emit(ResourceState.Success(profile))
        }).flowOn(hybridStore.dispatcher)
    }

    fun signIn(username: String, password: String) =
        FlowHelpers.wrap(flow {
            emit(ResourceState.Loading())
            // The three hybrid flows are emptied and the session cleared before the login call, so
            // if the login fails they stay empty.
            hybridStore.languagesFlow.emit(emptyList())
            hybridStore.categoriesFlow.emit(emptyList())
            hybridStore.ratingsFlow.emit(emptyList())
            store.database.clearSession()
            val tokens = networking.loginWithPassword(
                username, password,
                Scope.defaultScopes()
            )
            // If no listener is set, the new tokens go nowhere from this call, but the user fetch
            // still follows.
            networking.tokensListener?.invoke(tokens)
            val profile = UserProfile.FACTORY.fromUser(userService(networking).getCurrentUser())
            hybridStore.stateFlow.value = AuthState.Authenticated(profile)
            store.upsertUsers(listOf(profile), true)
            emit(ResourceState.Success(profile))
        }).flowOn(hybridStore.dispatcher)

    fun signInWithProvider(
        token: String,
        tokenExpirationDate: Date,
        onNewUser: ((Boolean) -> Unit),
        provider: SocialProvider
    ): kotlinx.coroutines.flow.Flow<ResourceState<UserProfile>> {
        return FlowHelpers.wrap(flow {
            emit(ResourceState.Loading())
            // Unlike signIn, only the session is cleared here; the languages, categories and
            // ratings flows keep their values.
            store.database.clearSession()
            val tokens = networking.exchangeSocialToken(
                provider,
                token,
                Scope.defaultScopes(),
                tokenExpirationDate
            )
            networking.tokensListener?.invoke(tokens.value)
            // A missing isNewUser counts as false, and onNewUser runs before the user fetch, so
            // the callback fires even if that fetch then fails.
            val isNewUser = tokens.isNewUser ?: false
            onNewUser(isNewUser)
            val data = userService(networking).getCurrentUser()
            val profile = UserProfile.FACTORY.fromUser(data)
            hybridStore.stateFlow.value = AuthState.Authenticated(profile)
            store.upsertUsers(listOf(profile), true)
            emit(ResourceState.Success(profile))
        }).flowOn(hybridStore.dispatcher)
    }

    fun checkEmailExists(email: String): kotlinx.coroutines.flow.Flow<Pair<FetchResult<Unit>, Boolean?>> {
        // The catch maps HttpException through toRequestError, IOException to RequestError.Network
        // and any other Exception to RequestError.Unknown, each paired with a null flag. A
        // Throwable that is not an Exception matches no branch, so the flow ends without a failure
        // pair.
        return flow<Pair<FetchResult<Unit>, Boolean?>> {
            emit(Pair(FetchResult.Loading(), null))
            val exists = networking.checkEmail(email)
            emit(Pair(FetchResult.Success(), exists.emailExists))
        }.catch { throwable: Throwable ->
            when (throwable) {
                is HttpException -> emit(
                    Pair(
                        FetchResult.Failure(
                            throwable.toRequestError(
                            )
                        ), null
                    )
                )
                is IOException -> emit(
                    Pair(
                        FetchResult.Failure(
                            RequestError.Network(
                                throwable
                            )
                        ), null
                    )
                )
                is Exception -> emit(
                    Pair(
                        FetchResult.Failure(
                            RequestError.Unknown(
                                throwable
                            )
                        ), null
                    )
                )
            }
        }.flowOn(hybridStore.dispatcher)
    }

    /**
     * Mirrors checkEmailExists in every step, reading usernameExists from the response instead.
     */
    fun checkUsernameExists(username: String): kotlinx.coroutines.flow.Flow<Pair<FetchResult<Unit>, Boolean?>> {
        return flow<Pair<FetchResult<Unit>, Boolean?>> {
            emit(Pair(FetchResult.Loading(), null))
            val exists = networking.checkUsername(username)
            emit(Pair(FetchResult.Success(), exists.usernameExists))
        }.catch { throwable: Throwable ->
            when (throwable) {
                is HttpException -> emit(
                    Pair(
                        FetchResult.Failure(
                            throwable.toRequestError(
                            )
                        ), null
                    )
                )
                is IOException -> emit(
                    Pair(
                        FetchResult.Failure(
                            RequestError.Network(
                                throwable
                            )
                        ), null
                    )
                )
                is Exception -> emit(
                    Pair(
                        FetchResult.Failure(
                            RequestError.Unknown(
                                throwable
                            )
                        ), null
                    )
                )
            }
        }.flowOn(hybridStore.dispatcher)
    }

    /**
     * logOut and checkUsernameTaken only forward to logout and checkUsernameExists.
     */
    fun logOut() = logout()
    fun checkUsernameTaken(username: String) = checkUsernameExists(username)

    /**
     * Uses wrapSafe, unlike the sign-in flows, and emits FetchResult rather than ResourceState.
     */
    fun logout() = FlowHelpers.wrapSafe(flow {
        emit(FetchResult.Loading())
        val qm = networking.venueService().languageModel()
        // Both calls finish before any token work, so if either throws, the tokens and auth state
        // stay as they were.
        qm.fetchAll()
        store.database.venueQueueRequestDao.refreshAll()
        val response: Response<Unit>? = networking.refreshTokens()
        // A null response skips the check and still clears the tokens. A non-null response that
        // fails the check stops the flow before the tokens are cleared.
        if (response != null) {
            FlowHelpers.checkResponse(response)
        }
        // clear the stored tokens
        networking.tokensListener?.invoke(null)
        // Expired is set only after the listener has run, so state observers never see Expired
        // while tokens are still held.
        hybridStore.stateFlow.value = AuthState.Expired
        emit(FetchResult.Success())
    }).flowOn(hybridStore.dispatcher)

    fun signUp(
        password: String,
        email: String,
        name: String
    ): kotlinx.coroutines.flow.Flow<ResourceState<UserProfile>> {
        return FlowHelpers.wrap(flow<ResourceState<UserProfile>> {
            emit(ResourceState.Loading())
            val regRetrofitResponse = networking.register(password, email, name)
            FlowHelpers.checkResponse(regRetrofitResponse)
            val tokens =
                networking.loginWithPassword(email, password, Scope.defaultScopes())
            networking.tokensListener?.invoke(tokens)
            // Like verifyReceipt, this builds userService from hybridStore.remoteStore.networking
            // rather than the inherited networking.
            val data = userService(hybridStore.remoteStore.networking).getCurrentUser()
            val profile = UserProfile.FACTORY.fromUser(data)
            hybridStore.stateFlow.value = AuthState.Authenticated(profile)
            store.upsertUsers(listOf(profile), true)
            emit(ResourceState.Success(profile))
        }).flowOn(hybridStore.dispatcher)
    }
}
