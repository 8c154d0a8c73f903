package app.model

data class GenreSongJoin(val genreId: Int, val songId: Int) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore pendingId.
     */
    var pendingId = 0

    companion object {
        fun create(genre: Genre2, song: Song2) = GenreSongJoin(genre.id, song.id)
    }
}
