/*
 * Pairs a requested song with its related artists, genres and images so that build can attach
 * them.
 */
package app.model

import app.core2.Buildable

data class RequestedSongWithRelations(
    val requestedSong: RequestedSong2,
    private val artists: List<ArtistWithRelations>,
    private val genres: List<GenreWithRelations>,
    private var image: List<Image2>,
) : Buildable<RequestedSong2> {
    /**
     * Mutates and returns the same requestedSong instance, rebuilding artists and genres on every
     * call.
     */
    override fun build() = requestedSong.apply {
        this.artists = this@RequestedSongWithRelations.artists.map { it.build() }
        this.genres = this@RequestedSongWithRelations.genres.map { it.build() }
        this.image = this@RequestedSongWithRelations.image
    }
}
