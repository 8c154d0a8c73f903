/*
 * Wraps RatingApi to read the user's ratings, either for all variants or for one, and to set a
 * variant's rating value.
 */
package api

import com.jallevio.sdk.networking.SocialAuthClient
import com.jallevio.sdk.networking.models.Rating
import okhttp3.ResponseBody

class RatingService(private val singa: SocialAuthClient) {

    private val ratingApi = singa.authRetrofit.create(RatingApi::class.java)

    suspend fun getRatings(): List<Rating> {
        // With an empty list no variants parameter is added, so the request has no variant filter.
        return ratingApi.listRatings(listOf())
    }

    suspend fun updateRating(id: Int, value: Int): retrofit2.Response<ResponseBody> {

        return ratingApi.updateRating(id, mapOf("value" to value))
    }

    suspend fun getVariantRatings(id: Int): List<Rating> {
        return ratingApi.listRatings(listOf(id))
    }

}
