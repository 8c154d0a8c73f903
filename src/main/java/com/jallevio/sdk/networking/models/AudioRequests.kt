/*
 * Wraps a Retrofit implementation of VariantApi, built from the client's authRetrofit, in suspend
 * calls. Each method forwards its arguments to one service method and returns that call's result
 * unchanged.
 */
package com.jallevio.sdk.networking.models

import api.VariantApi
import com.jallevio.sdk.networking.SocialAuthClient

class AudioRequests(private val singa: SocialAuthClient) {
    private val service = singa.authRetrofit.create(VariantApi::class.java)

    suspend fun submit(perPage: Int, values: Map<String, Any>) = service.listVariants(perPage, values)

    /**
     * A null version is sent as null; otherwise its value field is sent. Pitch defaults to 0.
     */
    suspend fun requestAudio(
        variantId: Int,
        resourceId: Int,
        version: Audio.Version? = null,
        pitch: Int = 0,
        ) = service.getVariantAudio(
            variantId,
            resourceId,
            version?.value,
            pitch,
    )

    /**
     * Forwards both ids to getVariantLyrics.
     */
    suspend fun fetchCount(
        variantId: Int,
        resourceId: Int,
    ) = service.getVariantLyrics(
        variantId,
        resourceId,
    )
}
