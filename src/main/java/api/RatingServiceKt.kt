/*
 * Extension that builds a RatingService around the receiving SocialAuthClient.
 */
package api

import com.jallevio.sdk.networking.SocialAuthClient

fun SocialAuthClient.ratingService(): RatingService {
    return RatingService(this)
}
