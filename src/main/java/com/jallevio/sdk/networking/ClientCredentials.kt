/*
 * Holds a client id and secret as one value that compares by both fields.
 */
package com.jallevio.sdk.networking

data class ClientCredentials(
	val id: String,
	val secret: String
)
