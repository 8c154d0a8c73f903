/*
 * Links a genre id to an index id, with a mutable position kept outside equality.
 */
package app.model

data class GenreIndexJoin(val genreId: Int, val indexId: String) {
    var position = 0

    companion object {
        fun create(genre: Genre2, index: ResponseIndex): GenreIndexJoin =
            GenreIndexJoin(genre.id, index.id)
    }
}
