/*
 * Names the image size keys found in JSON, binding each constant to its lowercase wire name with
 * @Json, for example xlarge for EXTRA_LARGE.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ImageSize(private var size: String) {
    @Json(name = "tiny")
    TINY("tiny"),

    @Json(name = "small")
    SMALL("small"),

    @Json(name = "medium")
    MEDIUM("medium"),

    @Json(name = "large")
    LARGE("large"),

    @Json(name = "xlarge")
    EXTRA_LARGE("xlarge"),

}
