/*
 * Internal extension that builds a GenreService around the receiving SocialAuthClient.
 */
package api

import com.jallevio.sdk.networking.SocialAuthClient

internal fun SocialAuthClient.genreService(): GenreService {
    return GenreService(this)
}
