/*
 * Extension that builds a FavoriteService around the receiving SocialAuthClient.
 */
package api

import com.jallevio.sdk.networking.SocialAuthClient

fun SocialAuthClient.favoriteService(): FavoriteService {
    return FavoriteService(this)
}
