/*
 * Reports song playback to the log endpoint through LogApi, built from the client's authenticated
 * Retrofit. logPlayback packs its arguments into a body map keyed by snake-case field names, sends
 * the context as its value, and returns the raw HTTP response without checking its status.
 */
package api

import com.jallevio.sdk.networking.SocialAuthClient
import okhttp3.ResponseBody

class LogService(private val singa: SocialAuthClient) {

    private val logApi = singa.authRetrofit.create(LogApi::class.java)

    suspend fun logPlayback(
        variant: Int,
        session: String,
        duration: Int,
        seconds: Int,
        sessionTime: Int,
        platform: String,
        playlist: Int?,
        context: PlaybackContext
    ): retrofit2.Response<ResponseBody> {
        // The playlist key is added only when a playlist id is given, because LogApi takes a map
        // with non-null values; a null playlist yields seven entries instead of eight.
        val logRequest = if (playlist != null) {
            mapOf(
                "session" to session,
                "duration" to duration,
                "seconds" to seconds,
                "session_time" to sessionTime,
                "variant" to variant,
                "platform" to platform,
                "context" to context.value,
                "playlist" to playlist
            )
        } else {
            mapOf(
                "session" to session,
                "duration" to duration,
                "seconds" to seconds,
                "session_time" to sessionTime,
                "variant" to variant,
                "platform" to platform,
                "context" to context.value
            )
        }
        return logApi.logSong(logRequest)
    }

}
