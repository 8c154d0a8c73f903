package app.core2

/** The kinds of favourites the app keeps; EVERYTHING stands for all of them. */
enum class FavoriteType { SONGS, ARTISTS, PLAYLISTS, EVERYTHING }
