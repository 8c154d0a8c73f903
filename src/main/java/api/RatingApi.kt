/*
 * Retrofit interface that reads the user's ratings and sets one variant's rating.
 */
package api

import com.jallevio.sdk.networking.models.Rating
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal interface RatingApi {

    /**
     * A List query sends one variants parameter per element, and an empty list sends none.
     */
    @GET("me/ratings/")
    suspend fun listRatings(@Query("variants") type: List<Int>): List<Rating>

    @PUT("me/ratings/songvariants/{id}/")
    suspend fun updateRating(
        @Path("id") id: Int,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): retrofit2.Response<ResponseBody>

}
