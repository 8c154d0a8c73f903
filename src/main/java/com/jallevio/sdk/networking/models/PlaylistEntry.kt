/*
 * Models one playlist entry that places a Song, a User and a Variant at a position. Because
 * created and updated are Date values, the Moshi instance needs a Date adapter registered.
 */
package com.jallevio.sdk.networking.models

import java.util.Date
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistEntry(

	@Json(name = "id")
    val id: Int,

	@Json(name = "created")
    val created: Date,

	@Json(name = "updated")
    val updated: Date,

	@Json(name = "position")
    val position: Int,

	@Json(name = "song")
    val song: Song,

	@Json(name = "user")
    val user: User,

	@Json(name = "variant")
    val variant: Variant,

	@Json(name = "resource_id")
    val resourceId: String

)
