/*
 * Internal extension that builds a PlaylistClient around the receiving SocialAuthClient.
 */
package api

import com.jallevio.sdk.networking.SocialAuthClient
import com.jallevio.sdk.networking.models.PlaylistClient

internal fun SocialAuthClient.playlistService(): PlaylistClient {
    return PlaylistClient(this)
}
