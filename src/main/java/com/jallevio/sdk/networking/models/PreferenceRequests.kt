/*
 * Wraps a Retrofit implementation of PreferencesApi, built from the client's authRetrofit, in
 * suspend calls that list and update variant preferences.
 */
package com.jallevio.sdk.networking.models

import api.PreferencesApi
import com.jallevio.sdk.networking.SocialAuthClient

class PreferenceRequests(private val singa: SocialAuthClient) {
    private val service = singa.authRetrofit.create(PreferencesApi::class.java)

    /**
     * Always passes an empty list to listVariantPreferences.
     */
    suspend fun getAllPreferences() = service.listVariantPreferences(emptyList())

    /**
     * The four settings are packed into one map under the keys is_default, track, tempo and pitch.
     * Track goes in as the enum object itself.
     */
    suspend fun savePreferences(
        variantId: Int,
        isDefault: Boolean,
        track: VariantPreferences.TrackVersion,
        tempo: Int,
        pitch: Int,
    ) = service.updateBrivaVioPreference(
        variantId,
        mapOf(
            "is_default" to isDefault,
            "track" to track,
            "tempo" to tempo,
            "pitch" to pitch
        )
    )
}
