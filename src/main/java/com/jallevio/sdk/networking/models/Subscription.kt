/*
 * Holds a subscription's state as read from JSON through a Moshi adapter that the @JsonClass
 * annotation requests; only the two trial dates are optional.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class Subscription(
        val isActive: Boolean,
        val isRenewable: Boolean,
        val activationDate: Date,
        val expirationDate: Date,
        val acquisitionChannel: AcquisitionChannel,
        val trialSubscriptionStartDate: Date?,
        val trialSubscriptionEndDate: Date?
) {

    @JsonClass(generateAdapter = false)
    enum class AcquisitionChannel {
        @Json(name = "appstore") ITUNES,
        @Json(name = "googleplay") PLAY_STORE,
        @Json(name = "stripe") STRIPE,
        @Json(name = "gift") GIFT,
        @Json(name = "voucher") VOUCHER,
        @Json(name = "wpstore") WPSTORE,
        @Json(name = "trial") TRIAL,
        @Json(name = "invitation") INVITATION,
        @Json(name = "unknown") UNKNOWN
    }
}
