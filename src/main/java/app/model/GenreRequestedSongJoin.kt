/*
 * Pairs a genre id with a requested song id; join copies both ids from the two model objects.
 */
package app.model

data class GenreRequestedSongJoin(
    val genreId: Int,
    val requestedSongId: Int
) {

    var id: Int = 0
        private set

    companion object {

        fun join(
            genre: Genre2,
            requestedSong: RequestedSong2
        ) = GenreRequestedSongJoin(
            genre.id,
            requestedSong.id
        )
    }
}
