/*
 * Pairs an id and two timestamps with the full Song it records.
 */
package com.jallevio.sdk.networking.models

import java.util.Date
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SongHistoryEntry(
    val id: Int,
    val created: Date,
    val updated: Date,
    val song: Song
)
