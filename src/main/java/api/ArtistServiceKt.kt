/*
 * Extension that builds an ArtistClient bound to the receiving SocialAuthClient.
 */
package api

import com.jallevio.sdk.networking.SocialAuthClient
import com.jallevio.sdk.networking.models.ArtistClient

fun SocialAuthClient.artistService(): ArtistClient {
    return ArtistClient(this)
}
