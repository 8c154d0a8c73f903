/*
 * Holds a catalog entry's id, name and prefix for Moshi.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Catalog(val id: Int, val name: String, val prefix: String)
