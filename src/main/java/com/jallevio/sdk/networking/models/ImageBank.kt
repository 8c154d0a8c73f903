package com.jallevio.sdk.networking.models

import ul.i_2

/**
 * ImageBank reads only id, title and description; Entry and Mood are nested types, not fields of
 * it.
 */
@i_2(generateAdapter = true)
data class ImageBank(
    val id: Int,
    val title: String,
    val description: String,
) {
    /**
     * An entry in the image bank with its images and moods.
     */
    @i_2(generateAdapter = true)
    data class Entry(
        val id: Int,
        val image: Map<*, *>,
        val moods: List<*>,
    ) {
        @i_2(generateAdapter = true)
        data class Mood(
            val id: Int,
            val name: String,
        )
    }
}
