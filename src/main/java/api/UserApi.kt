/*
 * Retrofit interface for the current user's me/ resource: fetch it, or PATCH it with map fields or
 * an image file.
 */
package api

import com.jallevio.sdk.networking.models.User
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.Part

internal interface UserApi {
    @GET("me/")
    suspend fun getUser(): User

    @PATCH("me/")
    suspend fun updateUser(@Body body: Map<String, @JvmSuppressWildcards Any>): User

    /**
     * Multipart PATCH to the same me/ path carrying the file part; it returns retrofit2.Response
     * so status and headers stay available.
     */
    @Multipart
    @PATCH("me/")
    suspend fun uploadUserImage(@Part file: MultipartBody.Part): Response<User>

    /**
     * Sends the same PATCH as updateUser with a map body.
     */
    @PATCH("me/")
    suspend fun updateUserSettings(@Body body: Map<String, @JvmSuppressWildcards Any>): User
}
