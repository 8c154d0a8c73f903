/*
 * Pairs a playlist entity with its three image lists and its user, and build() attaches them all
 * to the held PlaylistEntity. build() returns that same entity instance, and it builds the user
 * through the user's own build(). equals and hashCode cover all five parts, so two wrappers match
 * only when the playlist, every image list and the user all match.
 */
package app.model

import app.core2.Buildable

/**
 * A playlist together with its images and user; [build] attaches them to the playlist.
 */
class PlaylistWithRelations(
    private val playlist: PlaylistEntity,
    private val image: List<Image2>,
    private val coverImage: List<Image2>,
    private val backgroundImage: List<Image2>,
    private val user: UserWithRelations,
) : Buildable<PlaylistEntity> {

    override fun build(): PlaylistEntity {
        // apply changes the stored playlist in place and returns it, so after build()
        // getPlaylist() returns the filled-in entity; calling build() again assigns the same
        // values again.
        return playlist.apply {
            this.image = this@PlaylistWithRelations.image
            this.coverImage = this@PlaylistWithRelations.coverImage
            this.backgroundImage = this@PlaylistWithRelations.backgroundImage
            // The user is built fresh on every build() call, not cached here.
            this.user = this@PlaylistWithRelations.user.build()
        }
    }

    fun getPlaylist(): PlaylistEntity {
        return playlist
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaylistWithRelations) return false

        if (playlist != other.playlist) return false
        if (image != other.image) return false
        if (coverImage != other.coverImage) return false
        if (backgroundImage != other.backgroundImage) return false
        if (user != other.user) return false

        return true
    }

    override fun hashCode(): Int {
        var result = playlist.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + coverImage.hashCode()
        result = 31 * result + backgroundImage.hashCode()
        result = 31 * result + user.hashCode()
        return result
    }

    override fun toString(): String {
        return "PlaylistWithRelations(playlist=$playlist, image=$image, coverImage=$coverImage, backgroundImage=$backgroundImage, user=$user)"
    }


}
