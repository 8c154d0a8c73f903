/*
 * Internal extension that builds a PreferenceRequests around the receiving SocialAuthClient.
 */
package api

import com.jallevio.sdk.networking.SocialAuthClient
import com.jallevio.sdk.networking.models.PreferenceRequests

internal fun SocialAuthClient.playlistModel(): PreferenceRequests {
    return PreferenceRequests(this)
}
