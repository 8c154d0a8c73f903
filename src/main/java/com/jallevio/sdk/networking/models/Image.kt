package com.jallevio.sdk.networking.models

import ul.i_2

/**
 * Only url may be null; width, height and format are required.
 */
@i_2(generateAdapter = true)
data class Image(
    val url: String?,
    val width: Int,
    val height: Int,
    val format: String,
)
