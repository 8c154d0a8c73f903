/*
 * Retrofit interface posting a song playback log as a body and returning the raw response.
 */
package api

import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

interface LogApi {

    @POST("log/song/")
    suspend fun logSong(@Body parameters: Map<String, @JvmSuppressWildcards Any>): retrofit2.Response<ResponseBody>

}
