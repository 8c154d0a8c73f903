/*
 * Wraps an OAuth scope string so that scopes compare by rawValue, and the companion supplies the
 * named constants.
 */
package com.jallevio.sdk.networking

data class Scope(val rawValue: String) {
    companion object {
        val read = Scope("read")
        val write = Scope("write")
        val profile = Scope("profile")
        val updateProfile = Scope("update_profile")
        val createRatings = Scope("create_ratings")
        val createFavorites = Scope("create_favorites")
        val createPlaylists = Scope("create_playlists")
        val createPreferences = Scope("create_preferences")
        val createSubscriptions = Scope("create_subscriptions")
        val createSongRequests = Scope("create_songrequests")

        /**
         * Returns all ten constants in declaration order; rawValue is the string sent, so
         * updateProfile sends update_profile.
         */
        fun defaultScopes() = listOf(read, write, profile, updateProfile, createRatings, createFavorites, createPlaylists, createPreferences, createSubscriptions, createSongRequests)
    }
}
