/*
 * Models a playlist as delivered in JSON, with snake_case keys mapped to camelCase properties
 * through @Json names. The three image maps, language and canonicalURL are the only nullable
 * properties, so only they can hold JSON null.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Playlist(

	@Json(name = "id")
    val id: Int,

	@Json(name = "hash")
    val hash: String,

	@Json(name = "title")
    val title: String,

	@Json(name = "image")
    val image: Map<ImageSize, Image>?,

	@Json(name = "cover_image")
    val coverImage: Map<ImageSize, Image>?,

	@Json(name = "background_image")
    val backgroundImage: Map<ImageSize, Image>?,

	@Json(name = "entry_count")
    val entryCount: Int,

	@Json(name = "availability")
    val availability: Availability,

	@Json(name = "description")
    val description: String,

	@Json(name = "language")
    val language: String?,

	@Json(name = "entries_url")
    val entriesURL: String,

	@Json(name = "is_official")
    val isOfficial: Boolean,

	@Json(name = "user")
    val user: User,

	@Json(name = "canonical_url")
    val canonicalURL: String?,

	@Json(name = "resource_id")
    val resourceId: String

) {

	@JsonClass(generateAdapter = false)
	enum class Availability(private val value: String) {
		@Json(name = "public")
		PUBLICALLY_AVAILABLE("public"),
		@Json(name = "private")
		PRIVATELY_AVAILABLE("private")
	}
	
}
