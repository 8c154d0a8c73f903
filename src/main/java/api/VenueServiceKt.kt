/*
 * Internal extension that builds a VenueRequests around the receiving SocialAuthClient.
 */
package api

import com.jallevio.sdk.networking.SocialAuthClient
import com.jallevio.sdk.networking.models.VenueRequests

internal fun SocialAuthClient.venueService(): VenueRequests {
    return VenueRequests(this)
}
