/*
 * Logs a karaoke playback to the back-end in two ways. One is a flow that then reloads the current
 * user into the auth state and the local store and refreshes the stored sessions. The other is a
 * single suspend call that returns the raw response and does nothing more.
 */
package app.sync

import api.SessionType
import api.logService
import api.userService
import app.core2.AuthState
import app.core2.DataRepository
import app.flow.FlowHelpers
import app.model.UserProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response

class SessionRepository(hybridStore: DataRepository) : RepositoryBase(hybridStore) {

    fun startKaraokeSession(
        songId: Int,
        session: String,
        mode: Int,
        position: Int,
        duration: Int,
        platform: String,
        skips: Int?,
    ): Flow<*> {
        // flowOn runs the network and database work on the repository's dispatcher, and Loading is
        // emitted before any request, so collectors see progress first.
        return FlowHelpers.wrapSafe(
            flow {

                emit(FetchResult.Loading())
                FlowHelpers.checkResponse(networking.logService().logPlayback(
                    variant = songId,
                    session = session,
                    duration = mode,
                    platform = platform,
                    seconds = position,
                    sessionTime = duration,
                    playlist = skips,
                    context = SessionType.KARAOKE,
                ))

                // The user is fetched only after the logging call completes, because each step in
                // the flow block runs in order.
                val user = userService(networking).getCurrentUser()
                // The auth state and the stored users get the same freshly fetched profile, so
                // screens reading either one see the user as it is after playback.
                hybridStore.stateFlow.value = AuthState.Authenticated(UserProfile.fromUser(user))
                store.upsertUsers(listOf(UserProfile.fromUser(user)), false)

                database.sessionDao.refreshAll()

                emit(FetchResult.Success())
            }).flowOn(hybridStore.dispatcher)
    }

    /**
     * Sends the same log call without reloading the user or sessions and hands back the Response,
     * so the caller decides whether it succeeded.
     */
    suspend fun startKaraokeSessionNow(
        songId: Int,
        session: String,
        mode: Int,
        position: Int,
        duration: Int,
        origin: String,
        skips: Int?,
    ): Response<*> {
        return networking.logService().logPlayback(
            variant = songId,
            session = session,
            duration = mode,
            platform = origin,
            seconds = position,
            sessionTime = duration,
            playlist = skips,
            context = SessionType.KARAOKE,
        )
    }
}
