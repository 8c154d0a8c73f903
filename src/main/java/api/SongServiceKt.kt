/*
 * Builds a SongService for a client, as an extension or as the plain songServiceOf function.
 */
package api

import com.jallevio.sdk.networking.SocialAuthClient

@JvmName("songServiceOf")
fun songService(client: SocialAuthClient) = client.songService()

fun SocialAuthClient.songService(): SongService {
    return SongService(this)
}
