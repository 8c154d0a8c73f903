/*
 * Assigns the image list to the given user profile and returns that same profile.
 */
package app.model

import app.core2.Buildable

public data class MeWithRelations(private val user: UserProfile, private val image: List<Image2>) : Buildable<UserProfile> {

    override fun build(): UserProfile {

        user.image = image
        return user
    }
}
