/*
 * Assigns the image list to the given user's images and returns that same user.
 */
package app.model

import app.core2.Buildable

public data class UserWithRelations(private val user: AppUser, private val image: List<Image2>) : Buildable<AppUser> {

    override fun build(): AppUser {

        user.images = image
        return user
    }
}
