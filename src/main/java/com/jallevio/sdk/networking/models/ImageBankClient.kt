/*
 * Builds an ImageBankApi from the SocialAuthClient's authRetrofit at construction and forwards
 * getEntries with its arguments unchanged.
 */
package com.jallevio.sdk.networking.models

import com.jallevio.sdk.networking.SocialAuthClient

class ImageBankClient(private val singa: SocialAuthClient) {
    private val api: ImageBankApi = singa.authRetrofit.create(ImageBankApi::class.java)

    suspend fun getEntries(id: Int, parameters: Map<String, Any?>) = api.getEntries(id, parameters)
}
