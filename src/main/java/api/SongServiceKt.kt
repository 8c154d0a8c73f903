package api

import com.jallevio.sdk.networking.SocialAuthClient

/**
 * Each call builds a new SongService with its own API proxy.
 */
fun SocialAuthClient.songService(): SongService {
    return SongService(this)
}
