/*
 * Pairs a genre with its image bank entry; build sets imagebank on the stored genre itself and
 * returns that same instance.
 */
package app.model

import app.core2.Buildable

data class GenreWithRelations(private val genre: Genre2,
                              private val imagebank: ImageBankItem) : Buildable <Genre2> {
    override fun build(): Genre2 {
        genre.imagebank = imagebank
        return genre
    }
}
