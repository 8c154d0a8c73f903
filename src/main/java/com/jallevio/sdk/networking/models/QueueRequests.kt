/*
 * Wraps a Retrofit implementation of VenueRequestApi, built from the client's authRetrofit, in
 * suspend calls over venue requests. The calls list, create, delete and clear requests.
 */
package com.jallevio.sdk.networking.models

import api.VenueRequestApi
import com.jallevio.sdk.networking.SocialAuthClient

class QueueRequests(private val singa: SocialAuthClient) {
    private val service = singa.authRetrofit.create(VenueRequestApi::class.java)

    /**
     * States are joined by their value fields, so values a and b become "a,b". A null list sends
     * null, while an empty list sends an empty string.
     */
    suspend fun updateQueue(
        venueId: Int,
        state: List<VenueQueueRequest.State>?,
        filters: Map<String, Any?>,
    ) = service.listVenueRequests(
        venueId,
        state?.joinToString(",") { it.value },
        filters,
    )

    /**
     * A null singerName is kept in the map as a null entry.
     */
    suspend fun submitVariant(
        variantId: Int,
        queueId: Int,
        singerName: String?,
        pitch: Int,
    ) = service.createVenueRequest(
        mapOf(
            "variant" to variantId,
            "queue" to queueId,
            "singer_name" to singerName,
            "pitch" to pitch
        )
    )

    /**
     * Forwards the code to deleteVenueRequest.
     */
    suspend fun fetchByCode(code: String) = service.deleteVenueRequest(code)

    suspend fun fetchAll() = service.clearVenueRequests()
}
