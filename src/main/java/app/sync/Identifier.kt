package app.sync

/** Which favourites (songs, artists, singlists or all) a library fetch asks for. */
typealias Identifier = app.core2.FavoriteType
