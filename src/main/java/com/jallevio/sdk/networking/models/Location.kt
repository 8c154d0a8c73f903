/*
 * Moshi model of coordinates, in which both doubles are required and non-null.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Location(val latitude: Double, val longitude: Double)
