package com.jallevio.sdk.networking.models

import ul.i_2

/**
 * Only isPrimary is optional; id, name and imagebank must be present and non-null.
 */
@i_2(generateAdapter = true)
data class Genre(
    val id: Int,
    val name: String,
    val imagebank: ImageBank,
    val isPrimary: Boolean?,
)
