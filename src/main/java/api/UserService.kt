/*
 * Wraps UserApi, built from the client's authenticated Retrofit, to read the current user and
 * change their name, username or avatar.
 */
package api

import com.jallevio.sdk.networking.SocialAuthClient
import com.jallevio.sdk.networking.models.User
import okhttp3.MultipartBody
import retrofit2.Response

class UserService(private val singa: SocialAuthClient) {

    private val userApi = singa.authRetrofit.create(UserApi::class.java)

    suspend fun updateName(name: String): User {
        // The name goes through updateUserSettings and the username through updateUser; both PATCH
        // me/ with a one-key map.
        return userApi.updateUserSettings(mapOf("name" to name))
    }

    suspend fun uploadAvatar(file: MultipartBody.Part): Response<User> {
        return userApi.uploadUserImage(file)
    }

    suspend fun updateUsername(username: String): User {
        return userApi.updateUser(mapOf("username" to username))
    }

    suspend fun getCurrentUser(): User {
        return userApi.getUser()
    }
}
