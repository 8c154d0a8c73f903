/*
 * Wraps an artist with its loaded images. build puts the image list on that artist and returns it,
 * and equality and hashing cover both parts.
 */
package app.model

import app.core2.Buildable

class ArtistWithRelations(val artist: Artist2,
                          private val image: List<Image2>) : Buildable<Artist2> {
    @Override
    override fun build(): Artist2 {
        // build changes the wrapped artist itself, so every call returns that same instance.
        artist.image = image
        return artist
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ArtistWithRelations) return false
        return artist == other.artist && image == other.image
    }

    override fun hashCode(): Int {
        return artist.hashCode() * 31 + image.hashCode()
    }

    override fun toString(): String {
        return "ArtistWithRelations(artist=$artist, image=$image)"
    }
}
