package app.model

data class CopyrightSongJoin(val copyrightId: Int, val songId: Int) {
    /**
     * Declared in the body, so it is left out of the generated equals, hashCode and toString.
     */
    var pendingId = 0

    companion object {
        fun create(copyright: CopyrightInfo, song: Song2): CopyrightSongJoin {
            return CopyrightSongJoin(copyright.id, song.id)
        }
    }
}
