package bh

/** A song with its artists, genres, images and variants. */
typealias Song = app.model.Song2
