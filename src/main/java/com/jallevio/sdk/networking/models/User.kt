/*
 * Describes a user account with required identity and timestamp fields, plus optional profile,
 * image map, limits and subscription details.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Moshi builds the JSON adapter for this class from its constructor parameters.
 */
@JsonClass(generateAdapter = true)
data class User(val id: Int, val hash: String, val created: Date, val updated: Date,
                val username: String, val name: String, val image: Map<ImageSize, Image>?,
                val country: String?, val canonicalURL: String?, val email: String?,
                val description: String?, val isEligibleForTrial: Boolean?, val limits: Limits?,
                val subscription: Subscription?, val resourceId: String)
