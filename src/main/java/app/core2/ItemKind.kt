package app.core2

// ResponseIndex types of playlist lists, as the Playlist DAO reads them back.
enum class ItemKind { PLAYLIST_DEFAULT, PLAYLIST_FAVORITE, PLAYLIST_OWNED, PLAYLIST_SCHEDULED }
