/*
 * Describes an artist read from JSON. Identity, timestamps, name, canonical URL and resource id
 * are required. The image map, featuring flag and songs string are optional. The map is keyed by
 * ImageSize, and its values use the package-level Image type.
 */
package com.jallevio.sdk.networking.models

import java.util.Date

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

	data class Artist(
	    @Json(name = "id")
	    public val id: Int,
	    @Json(name = "hash")
	    public val hash: String,
	    @Json(name = "created")
	    public val created: Date,
	    @Json(name = "updated")
	    public val updated: Date,
	    @Json(name = "name")
	    public val name: String,
	    // The top-level Image model of this package, not the nested Artist.Image
	    @Json(name = "image")
	    public val image: Map<ImageSize, com.jallevio.sdk.networking.models.Image>?,
	    @Json(name = "canonical_url")
	    public val canonicalURL: String,
	    @Json(name = "is_featuring")
	    public val isFeaturing: Boolean?,
	    @Json(name = "songs")
	    public val songs: String?,
	    @Json(name = "resource_id")
	    public val resourceId: String
	) {

	    @JsonClass(generateAdapter = true)
	    data class Image(
	        public val id: Int,
	        public val created: Date,
	        public val updated: Date,
	        public val image: Map<ImageSize, com.jallevio.sdk.networking.models.Image>
	    )
	}
