package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonClass

/**
 * ImageBank reads only id, title and description; Entry and Mood are nested types, not fields of
 * it.
 */
@JsonClass(generateAdapter = true)
data class ImageBank(
    val id: Int,
    val title: String,
    val description: String,
) {
    /**
     * An entry in the image bank with its images and moods.
     */
    @JsonClass(generateAdapter = true)
    data class Entry(
        val id: Int,
        val image: Map<ImageSize, Image>,
        val moods: List<Mood>,
    ) {
        @JsonClass(generateAdapter = true)
        data class Mood(
            val id: Int,
            val name: String,
        )
    }
}
