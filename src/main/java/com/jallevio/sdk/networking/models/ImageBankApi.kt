/*
 * Retrofit call that fetches an image bank's entries by id and sends the map as query parameters.
 */
package com.jallevio.sdk.networking.models

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ImageBankApi {
    @GET("imagebanks/{id}/entries")
    suspend fun getEntries(@Path("id") id: Int, @QueryMap parameters: Map<String, Any?>):
            Response<ImageBank.Entry>
}
