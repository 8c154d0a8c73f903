/*
 * Lists the sign-in providers, and each lowercase name serves as both displayName and toString, so
 * GOOGLE prints google.
 */
package com.jallevio.sdk.networking

/** A sign-in provider whose token can be exchanged for the app's own tokens. */
enum class SocialProvider(private val displayName: String) {
    GOOGLE("google"),
    FACEBOOK("facebook");

    fun displayName(): String = displayName

    override fun toString(): String = displayName
}
