/*
 * Models one opening-hours entry with an id, a weekday and from/to hour strings, mapped to
 * snake_case JSON keys.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OpeningHours(

	@Json(name = "id")
    val id: Int,

	@Json(name = "weekday")
    val weekday: Weekday,

	@Json(name = "from_hour")
    val fromHour: String,

	@Json(name = "to_hour")
    val toHour: String

) {

	@JsonClass(generateAdapter = false)
	enum class Weekday(val value: Int) {
		@Json(name = "1")
		MONDAY(1),
		@Json(name = "2")
		TUESDAY(2),
		@Json(name = "3")
		WEDNESDAY(3),
		@Json(name = "4")
		THURSDAY(4),
		@Json(name = "5")
		FRIDAY(5),
		@Json(name = "6")
		SATURDAY(6),
		@Json(name = "7")
		SUNDAY(7)
	}
	
}
