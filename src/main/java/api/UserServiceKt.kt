/*
 * Internal builders for UserService: an extension on the client and a plain userServiceOf
 * function.
 */
package api

import com.jallevio.sdk.networking.SocialAuthClient

@JvmName("userServiceOf")
internal fun userService(client: SocialAuthClient) = client.userService()

internal fun SocialAuthClient.userService(): UserService {
    return UserService(this)
}
